/*
 * Reads either a track table through TrackDatabase or the GIS points through PointDatabase, one
 * cursor row at a time, and writes them as KML placemarks into a file that GpxExporter.exportFile
 * places. Both exports keep the same order: open the output, start the kml root and a Document,
 * stream the cursor, close Document and root, end the document, then close the stream. A failure
 * at any step is logged, and the finally blocks close the cursor, stream and database on every
 * path.
 */
package com.ixreno;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.database.TrackDatabase;
import com.selnevio.points.PointDatabase;

import java.io.FileOutputStream;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes a track table to a KML file under lannerix/ExportTracker, in the form KmlImporter reads
 * back: the track points (type "0") as one LineString, the other points as named Point placemarks.
 */
public class KmlExporter {
	Context context;

	public KmlExporter(Context context) {
		this.context = context;
	}

	/**
	 * Only rows whose isoffset column equals GpxExporter.streamTag(wgs) are written, so wgs picks
	 * one of the stored copies of each point. Rows of type "0" are joined into one space-separated
	 * coordinate string and written as a single LineString after all the Point placemarks. If no
	 * such row matches, no LineString is written.
	 */
	public void exportTrack(String fileName, String table, boolean wgs) {
		TrackDatabase db = new TrackDatabase(context);
		db.open();
		FileOutputStream out = null;
		Cursor c = null;
		try {
			out = new FileOutputStream(GpxExporter.exportFile("ExportTracker", fileName));
			XmlSerializer serializer = GpxExporter.startDocument(out, "kml", "xmlns", "http://www.opengis.net/kml/2.2");
			serializer.startTag("", "Document");
			StringBuilder line = new StringBuilder();
			c = db.queryPoints(table);
			while (c.moveToNext()) {
				if (!GpxExporter.streamTag(wgs).equals(c.getString(c.getColumnIndex("isoffset")))) {
					continue;
				}
				// KML orders a tuple as longitude, latitude, altitude: lng 116.4, lat 39.9 and alt
				// 50 give "116.4,39.9,50".
				String coordinates = c.getString(c.getColumnIndex("lng")) + ","
						+ c.getString(c.getColumnIndex("lat")) + "," + c.getString(c.getColumnIndex("alt"));
				if ("0".equals(c.getString(c.getColumnIndex("type")))) {
					line.append(line.length() > 0 ? " " : "").append(coordinates);
				} else {
					placemark(serializer, c.getString(c.getColumnIndex("name")), "Point", coordinates);
				}
			}
			c.close();
			if (line.length() > 0) {
				// The line is named after the table minus its "tracker" prefix, so table
				// "trackerWalk" gives "Walk". A table name shorter than the prefix makes substring
				// throw, which the catch logs.
				placemark(serializer, table.substring("tracker".length()), "LineString", line.toString());
			}
			serializer.endTag("", "Document");
			serializer.endTag("", "kml");
			serializer.endDocument();
			out.close();
		} catch (Exception e) {
			Log.e("KmlExporter", "export failed", e);
		} finally {
			if (c != null) {
				c.close();
			}
			if (out != null) {
				try {
					out.close();
				} catch (java.io.IOException ignored) {
				}
			}
			db.close();
		}
	}

	/** Writes the current GIS data set (pref "GisPointName") as Point placemarks under lannerix/ExportGis. */
	public void exportGisPoints(String fileName) {
		PointDatabase db = new PointDatabase(context);
		FileOutputStream out = null;
		Cursor c = null;
		try {
			out = new FileOutputStream(GpxExporter.exportFile("ExportGis", fileName));
			XmlSerializer serializer = GpxExporter.startDocument(out, "kml", "xmlns", "http://www.opengis.net/kml/2.2");
			serializer.startTag("", "Document");
			c = db.queryPoints();
			while (c.moveToNext()) {
				placemark(serializer, c.getString(c.getColumnIndex("title")), "Point", c.getString(c.getColumnIndex("lng")) + ","
						+ c.getString(c.getColumnIndex("lat")) + "," + c.getString(c.getColumnIndex("altitude")));
			}
			c.close();
			serializer.endTag("", "Document");
			serializer.endTag("", "kml");
			serializer.endDocument();
			out.close();
		} catch (Exception e) {
			Log.e("KmlExporter", "export failed", e);
		} finally {
			if (c != null) {
				c.close();
			}
			if (out != null) {
				try {
					out.close();
				} catch (java.io.IOException ignored) {
				}
			}
			db.closeDatabase();
		}
	}

	/** A named Placemark holding one geometry (Point or LineString) with its coordinates. */
	private static void placemark(XmlSerializer serializer, String name, String geometry, String coordinates) throws java.io.IOException {
		serializer.startTag("", "Placemark");
		// A null name becomes an empty name element rather than a missing one.
		GpxExporter.element(serializer, "name", name != null ? name : "");
		serializer.startTag("", geometry);
		GpxExporter.element(serializer, "coordinates", coordinates);
		serializer.endTag("", geometry);
		serializer.endTag("", "Placemark");
	}
}
