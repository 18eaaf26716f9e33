package com.ixreno;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.util.Log;
import android.util.Xml;

import com.database.TrackDatabase;
import com.selnevio.points.PointDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes a track table to a GPX file under lannerix/ExportTracker, in the form GpxImporter reads
 * back: trkpt for type "0", wpt for "1", rtept for "2", lat before lon.
 */
public class GpxExporter {
	Context context;

	public GpxExporter(Context context) {
		this.context = context;
	}

	static File exportFile(String folder, String fileName) {
		File dir = new File(Environment.getExternalStorageDirectory() + "/lannerix/" + folder);
		dir.mkdirs();
		return new File(dir, fileName);
	}

	/** The rows of one stream: WGS-84 fixes ("无偏移地图") or offset ones ("偏移地图"). */
	static String streamTag(boolean wgs) {
		return wgs ? "无偏移地图" : "偏移地图";
	}

	/**
	 * Writes only the rows of one stream, the WGS-84 rows when wgs is true and otherwise the
	 * offset rows, so each stored point appears once.
	 */
	public void exportTrack(String fileName, String table, boolean wgs) {
		// Stored times are the fix time less the zone offset, so the local-time format gives UTC.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		TrackDatabase db = new TrackDatabase(context);
		db.open();
		FileOutputStream out = null;
		Cursor c = null;
		try {
			out = new FileOutputStream(exportFile("ExportTracker", fileName));
			XmlSerializer serializer = startDocument(out, "gpx", "version", "1.1", "creator", "lannerix");
			String[] groups = { "trk", "wpt", "rte" };
			String[] tags = { "trkpt", "wpt", "rtept" };
			// One pass per type, each with a fresh query. The file therefore holds all trk points,
			// then all waypoints, then all route points, whatever the row order in the table.
			for (int type = 0; type < 3; type++) {
				c = db.queryPoints(table);
				boolean opened = false;
				while (c.moveToNext()) {
					if (!streamTag(wgs).equals(c.getString(c.getColumnIndex("isoffset")))
							|| !String.valueOf(type).equals(c.getString(c.getColumnIndex("type")))) {
						continue;
					}
					// The wrapper opens on the first matching row, so a type with no rows writes
					// no empty element. Waypoints (type 1) get no wrapper and sit directly under
					// gpx. All track points share a single trkseg.
					if (!opened && type != 1) {
						serializer.startTag("", groups[type]);
						if (type == 0) {
							serializer.startTag("", "trkseg");
						}
					}
					opened = true;
					serializer.startTag("", tags[type]);
					serializer.attribute("", "lat", c.getString(c.getColumnIndex("lat")));
					serializer.attribute("", "lon", c.getString(c.getColumnIndex("lng")));
					element(serializer, "ele", c.getString(c.getColumnIndex("alt")));
					// This format gives the 20-character time that GpxImporter.parseTime reads
					// with its yyyy-MM-ddTHH:mm:ssZ case.
					element(serializer, "time", format.format(c.getLong(c.getColumnIndex("time"))));
					element(serializer, "speed", c.getString(c.getColumnIndex("speed")));
					element(serializer, "accuracy", c.getString(c.getColumnIndex("accuracy")));
					element(serializer, "course", c.getString(c.getColumnIndex("course")));
					String name = c.getString(c.getColumnIndex("name"));
					// A null or empty name writes no name element at all.
					if (name != null && name.length() > 0) {
						element(serializer, "name", name);
					}
					serializer.endTag("", tags[type]);
				}
				c.close();
				// Closes only what the matching branch above opened, in reverse order.
				if (opened && type != 1) {
					if (type == 0) {
						serializer.endTag("", "trkseg");
					}
					serializer.endTag("", groups[type]);
				}
			}
			serializer.endTag("", "gpx");
			serializer.endDocument();
			out.close();
		} catch (Exception e) {
			Log.e("GpxExporter", "export failed", e);
		} finally {
			// After a normal run these close an already closed cursor and stream again. They
			// matter when an exception skipped the closes above.
			closeQuietly(c);
			closeQuietly(out);
			db.close();
		}
	}

	/** Writes the current GIS data set (pref "GisPointName") as wpt elements under lannerix/ExportGis. */
	public void exportGisPoints(String fileName) {
		// Here the time column is read as text and parsed with Long.valueOf. A non-numeric value
		// throws, which ends the export at that point.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		PointDatabase db = new PointDatabase(context);
		FileOutputStream out = null;
		Cursor c = null;
		try {
			out = new FileOutputStream(exportFile("ExportGis", fileName));
			XmlSerializer serializer = startDocument(out, "gpx", "version", "1.1", "creator", "lannerix");
			c = db.queryPoints();
			while (c.moveToNext()) {
				serializer.startTag("", "wpt");
				serializer.attribute("", "lat", c.getString(c.getColumnIndex("lat")));
				serializer.attribute("", "lon", c.getString(c.getColumnIndex("lng")));
				element(serializer, "ele", c.getString(c.getColumnIndex("altitude")));
				element(serializer, "time", format.format(Long.valueOf(c.getString(c.getColumnIndex("time")))));
				element(serializer, "accuracy", c.getString(c.getColumnIndex("accuracy")));
				element(serializer, "name", c.getString(c.getColumnIndex("title")));
				serializer.endTag("", "wpt");
			}
			c.close();
			serializer.endTag("", "gpx");
			serializer.endDocument();
			out.close();
		} catch (Exception e) {
			Log.e("GpxExporter", "export failed", e);
		} finally {
			closeQuietly(c);
			closeQuietly(out);
			db.closeDatabase();
		}
	}

	/** A UTF-8 serializer on out with the document begun and its root tag open, given attributes as name, value pairs. */
	static XmlSerializer startDocument(FileOutputStream out, String root, String... attributes) throws java.io.IOException {
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(out, "UTF-8");
		serializer.startDocument("UTF-8", true);
		serializer.startTag("", root);
		// Attributes are read as name, value pairs, and an odd trailing name is ignored. For
		// example, ("version", "1.1", "creator", "lannerix") writes version="1.1" and
		// creator="lannerix".
		for (int i = 0; i + 1 < attributes.length; i += 2) {
			serializer.attribute("", attributes[i], attributes[i + 1]);
		}
		return serializer;
	}

	static void element(XmlSerializer serializer, String tag, String text) throws java.io.IOException {
		serializer.startTag("", tag);
		serializer.text(text);
		serializer.endTag("", tag);
	}

	/**
	 * Ignores null and only logs close failures, so the finally blocks go on to close the
	 * database.
	 */
	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (Exception e) {
			Log.e("GpxExporter", "close failed", e);
		}
	}
}
