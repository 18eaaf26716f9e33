/*
 * Reads a GPX file and stores each track point, waypoint and route point that has a valid latitude
 * as two rows in the track database: one row holds the true coordinates and the other holds
 * coordinates converted between plain GPS and AMap. importGpx drives a pull parser through the
 * document. For each point element it calls readPointCoords, which uses convertGpsToAMap or
 * convertGpsWithOffset depending on useOffset, and then scans the element's children for
 * elevation, time (through parseTime), speed, accuracy, course and name. Two running odometers,
 * one per coordinate set, are shared by all three element kinds in document order, so each row
 * carries the distance travelled up to that point.
 */
package com.ixreno;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.core.CoordinateConvert;
import com.amap.api.location.core.GeoPoint;
import com.database.TrackDatabase;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GpxImporter {

	/**
	 * Used to open the track database and to show the failure toast, so it must stay valid for the
	 * whole import.
	 */
	Context context;

	public GpxImporter(Context context) {
		this.context = context;
	}

	/**
	 * The three formats are static and shared by all instances. SimpleDateFormat is not
	 * thread-safe, so parseTime locks each one while using it. The quoted Z and UTC are matched as
	 * literal text, so the parsed instant is read in the formatter's default time zone.
	 */
	private static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
	private static final SimpleDateFormat isoMillisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	private static final SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'");

	/**
	 * Picks the format by string length alone: 24 characters for the form with milliseconds, 23
	 * for the space-separated form ending in UTC, and 20 for the form without milliseconds. A null
	 * string, any other length, or text that does not match the chosen pattern yields 0 instead of
	 * an exception, so a bad time tag never stops the import.
	 */
	private Long parseTime(String time) {
		Long time_long = 0L;
		try {
			if (time == null)
				throw new ParseException("Unable to parse dateTime " + time + " of length ", 0);

			int timeLength = time.length();
			switch (timeLength) {
			case 24:
				synchronized (isoMillisFormat) {
					time_long = isoMillisFormat.parse(time).getTime();
				}
				break;
			case 23:

				synchronized (utcFormat) {
					time_long = utcFormat.parse(time).getTime();
				}
				break;
			case 20:

				synchronized (isoFormat) {
					time_long = isoFormat.parse(time).getTime();
				}
				break;
			default:
				throw new ParseException("Unable to parse dateTime " + time + " of length " + timeLength, 0);
			}
		} catch (ParseException e) {
			// unparseable timestamps fall back to 0
		}
		return time_long;

	}

	/**
	 * The converter returns microdegree integers, so dividing by 1E6 gives degrees; for example
	 * 39904200 becomes 39.9042. On any exception the input is copied through unchanged, so the
	 * caller still gets two usable values.
	 */
	private void convertGpsToAMap(CoordinateConvert converter, double lat, double lng, double[] result) {
		try {

			GeoPoint converted = converter.fromGpsToAMap(lat, lng);
			result[0] = converted.getLatitudeE6() / 1E6;
			result[1] = converted.getLongitudeE6() / 1E6;
		} catch (Exception e) {
			result[0] = lat;
			result[1] = lng;
		}
	}

	/**
	 * Fills result with {true lat, true lon, offset lat, offset lon}. Only the element's first two
	 * attributes are examined, matched by name, and a coordinate not found among them keeps the
	 * fallback passed in. With useOffset the file's coordinates are taken as offset coordinates
	 * and a true position is estimated from them. Otherwise they are taken as true GPS and the
	 * offset position is computed. tmp_offset is scratch space reused across calls.
	 */
	private void readPointCoords(CoordinateConvert converter, XmlPullParser parser, boolean useOffset, double tmplat,
			double tmplon, double tmplatOffset, double tmplonOffset, double[] result, double[] tmp_offset) {
		double lat = tmplat;
		double lon = tmplon;
		double latOffset = tmplatOffset;
		double lonOffset = tmplonOffset;
		if (useOffset) {
			for (int i = 0; i < 2; i++) {
				String attributeName = parser.getAttributeName(i);
				if (attributeName.equals("lat")) {
					latOffset = Double.valueOf(parser.getAttributeValue(i));
				} else if (attributeName.equals("lon")) {
					lonOffset = Double.valueOf(parser.getAttributeValue(i));
				}
			}
			// The attributes were read as offset values here, so the derived pair goes into the
			// true slots.
			convertGpsWithOffset(converter, latOffset, lonOffset, tmp_offset);
			lat = tmp_offset[0];
			lon = tmp_offset[1];
		} else {
			for (int i = 0; i < 2; i++) {
				String attributeName = parser.getAttributeName(i);
				if (attributeName.equals("lat")) {
					lat = Double.valueOf(parser.getAttributeValue(i));
				} else if (attributeName.equals("lon")) {
					lon = Double.valueOf(parser.getAttributeValue(i));
				}
			}
			convertGpsToAMap(converter, lat, lon, tmp_offset);
			latOffset = tmp_offset[0];
			lonOffset = tmp_offset[1];

		}
		result[0] = lat;
		result[1] = lon;
		result[2] = latOffset;
		result[3] = lonOffset;

	}

	/**
	 * Approximately inverts the GPS-to-AMap shift. It converts the given point forward, measures
	 * how far the conversion moved it, and applies the same shift in the other direction. Example:
	 * an input of 30.000 that converts to 30.003 gives a delta of -0.003 and a result of 29.997.
	 * The result is exact only where the shift is the same at both points. On failure the input is
	 * returned unchanged.
	 */
	private void convertGpsWithOffset(CoordinateConvert converter, double lat, double lng, double[] result) {

		try {

			GeoPoint offsetpoint = converter.fromGpsToAMap(lat, lng);
			double offset_lat = offsetpoint.getLatitudeE6() / 1E6;
			double offset_lng = offsetpoint.getLongitudeE6() / 1E6;
			double delta_lat = lat - offset_lat;
			double delta_lng = lng - offset_lng;
			result[0] = lat + delta_lat;
			result[1] = lng + delta_lng;

		} catch (Exception e) {
			result[0] = lat;
			result[1] = lng;
		}

	}

	/**
	 * Imports every trkpt, wpt and rtept element into the table named "tracker" followed by name,
	 * with type codes "0", "1" and "2" respectively. Any exception raised after the parser exists,
	 * including a malformed number in a child tag, is logged and reported with a toast. The
	 * database and the stream are then closed in the finally block.
	 */
	public void importGpx(String inputPath, String name, boolean useOffset) throws XmlPullParserException {
		File file = new File(inputPath);
		InputStream is = null;
		TrackDatabase MyTrackDataBase = null;
		String text = null;
		String pointname = "";

		// Factory and parser creation sit outside the try block, so their XmlPullParserException
		// is the one the method declares to its caller.
		XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
		parserFactory.setNamespaceAware(true);

		XmlPullParser parser = parserFactory.newPullParser();

		try {
			is = new FileInputStream(file);
			BufferedInputStream buffered = new BufferedInputStream(is);
			// The parser receives a Reader, so character decoding is fixed here as UTF-8 through
			// BomAwareReader.
			Reader reader = new BomAwareReader(buffered, "UTF-8");

			parser.setInput(reader);

			int eventType = parser.getEventType();

			// fallback coordinates carried over from the previous point
			double lng = 255.0;
			// 255.0 is outside any valid latitude or longitude, and the later lt < 200 checks use
			// it to recognise points without a usable position.
			double latOffset = 255.0, lngOffset = 255.0;
			double[] result = new double[4];
			CoordinateConvert converter = new CoordinateConvert();
			double[] tmp_offset = new double[2];

			// Stays true until the first point with a valid latitude. That point resets both
			// odometers and becomes the reference for distance measurement.
			boolean sawStartingPoint = true;
			// previous true and offset
			double lastLat = 255.0;
			double lastLon = 255.0;
			double lastLatOffset = 255.0;
			double lastLonOffset = 255.0;
			// Running distances in metres. ODO_true is measured between true positions with the
			// Android Location formula, and ODO_offset between offset positions with the AMap
			// formula.
			double ODO_true = 0.0, ODO_offset = 0.0;
			float meterBetween[] = new float[1];

			// kept from the previous point when a point has no time tag
			long tmptime = 0;

			// Never changed, so a trkpt without an ele tag gets altitude 0.
			double alt = 0;

			// The database stays open for the whole parse and is closed only in the finally block.
			MyTrackDataBase = new TrackDatabase(context);
			MyTrackDataBase.open();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG && parser.getName().equals("trkpt")) {

					// The latitude fallback is always 255.0, while the longitude and offset
					// fallbacks carry over from the previous point. In the non-offset mode a point
					// lacking a lat attribute therefore ends up with lt of 255 and is neither
					// measured nor stored.
					readPointCoords(converter, parser, useOffset, 255.0, lng, latOffset, lngOffset, result, tmp_offset);
					double lt = result[0];
					double lg = result[1];
					double ltoffset = result[2];
					double lgoffset = result[3];
					lng = lg;
					latOffset = ltoffset;
					lngOffset = lgoffset;
					// 从XML文件里读到的信息
					double tmpalt = alt;
					double tmpcourse = 0.0;
					float speed = 0;
					float accuracy = 0;
					// Moves past the trkpt start tag. The inner loop then consumes children up to
					// the matching end tag, and the outer parser.next() moves beyond that.
					eventType = parser.next();

					// Only the listed tag names are read; nextText consumes their text and end
					// tag, and any other child is skipped. Double.valueOf or Float.valueOf on
					// non-numeric text throws and ends the whole import in the catch block.
					while (!(eventType == XmlPullParser.END_TAG && parser.getName().equals("trkpt"))) {

						if (eventType == XmlPullParser.START_TAG) {

							if (parser.getName().equals("ele")) {

								text = parser.nextText();
								tmpalt = Double.valueOf(text);

							} else if (parser.getName().equals("time")) {
								text = parser.nextText();
								tmptime = parseTime(text);

							} else if (parser.getName().equals("speed")) {
								text = parser.nextText();
								speed = Float.valueOf(text);

							} else if (parser.getName().equals("accuracy")) {
								text = parser.nextText();
								accuracy = Float.valueOf(text);
							} else if (parser.getName().equals("course")) {
								text = parser.nextText();
								tmpcourse = Double.valueOf(text);

							} else if (parser.getName().equals("name")) {
								text = parser.nextText();
								pointname = text;
							}
						}
						eventType = parser.next();
					}

					// Example: if the first valid point is A and the next is B, 100 m away, A is
					// stored with odometer 0 and B with 100. A point that fails lt < 200 leaves
					// the reference point and both odometers untouched.
					if (sawStartingPoint == true && lt < 200) {
						sawStartingPoint = false;
						ODO_true = 0.0;
						ODO_offset = 0.0;
						lastLonOffset = lgoffset;
						lastLatOffset = ltoffset;
						lastLon = lg;
						lastLat = lt;

					} else {
						if (sawStartingPoint == false && lt < 200) {
							// meterBetween is the output of both calls, and each call overwrites
							// index 0 before that value is added.
							Location.distanceBetween(lastLat, lastLon, lt, lg, meterBetween);
							ODO_true = ODO_true + meterBetween[0];
							AMapLocation.distanceBetween(lastLatOffset, lastLonOffset, ltoffset, lgoffset, meterBetween);
							ODO_offset = ODO_offset + meterBetween[0];

							lastLonOffset = lgoffset;
							lastLatOffset = ltoffset;
							lastLon = lg;
							lastLat = lt;

						}

					}

					// Two rows per valid point share time, altitude, course, accuracy, speed and
					// name, and differ in coordinates, odometer and the map-kind label.
					// createTable is called before each pair.
					if (lt < 200) {

						MyTrackDataBase.createTable("tracker" + name);

						MyTrackDataBase.insertPoint("tracker" + name, tmptime, lt, lg, tmpalt, tmpcourse, accuracy, speed,
								ODO_true, "无偏移地图", "0", pointname);
						MyTrackDataBase.insertPoint("tracker" + name, tmptime, ltoffset, lgoffset, tmpalt, tmpcourse,
								accuracy, speed, ODO_offset, "偏移地图", "0", pointname);

					}

				}

				// Waypoints follow the same steps as track points, but they reset altitude,
				// course, accuracy, speed and name for each element and are stored with type "1".
				if (eventType == XmlPullParser.START_TAG && parser.getName().equals("wpt")) {
					double tmpalt = 0.0;
					double tmpcourse = 0.0;
					float accuracy = 0.0f;
					float speed = 0.0f;
					pointname = "";
					readPointCoords(converter, parser, useOffset, 255.0, lng, latOffset, lngOffset, result, tmp_offset);
					double lt = result[0];
					double lg = result[1];
					double ltoffset = result[2];
					double lgoffset = result[3];
					lng = lg;
					latOffset = ltoffset;
					lngOffset = lgoffset;

					eventType = parser.next();

					while (!(eventType == XmlPullParser.END_TAG && parser.getName().equals("wpt"))) {

						if (eventType == XmlPullParser.START_TAG) {

							if (parser.getName().equals("ele")) {

								text = parser.nextText();
								tmpalt = Double.valueOf(text);

							} else if (parser.getName().equals("time")) {
								text = parser.nextText();
								tmptime = parseTime(text);

							} else if (parser.getName().equals("speed")) {
								text = parser.nextText();
								speed = Float.valueOf(text);

							} else if (parser.getName().equals("accuracy")) {
								text = parser.nextText();
								accuracy = Float.valueOf(text);
							} else if (parser.getName().equals("course")) {
								text = parser.nextText();
								tmpcourse = Double.valueOf(text);

							} else if (parser.getName().equals("name")) {
								text = parser.nextText();
								pointname = text;
							}
						}
						eventType = parser.next();
					}
					if (sawStartingPoint == true && lt < 200) {
						sawStartingPoint = false;
						ODO_true = 0.0;
						ODO_offset = 0.0;
						lastLonOffset = lgoffset;
						lastLatOffset = ltoffset;
						lastLon = lg;
						lastLat = lt;

					} else {
						if (sawStartingPoint == false && lt < 200) {
							float[] temp_res = new float[1];
							Location.distanceBetween(lastLat, lastLon, lt, lg, temp_res);
							ODO_true = ODO_true + temp_res[0];
							AMapLocation.distanceBetween(lastLatOffset, lastLonOffset, ltoffset, lgoffset, temp_res);
							ODO_offset = ODO_offset + temp_res[0];

							lastLonOffset = lgoffset;
							lastLatOffset = ltoffset;
							lastLon = lg;
							lastLat = lt;

						}

					}
					if (lt < 200) {

						MyTrackDataBase.createTable("tracker" + name);

						MyTrackDataBase.insertPoint("tracker" + name, tmptime, lt, lg, tmpalt, tmpcourse, accuracy,
								speed, ODO_true, "无偏移地图", "1", pointname);
						MyTrackDataBase.insertPoint("tracker" + name, tmptime, ltoffset, lgoffset, tmpalt, tmpcourse,
								accuracy, speed, ODO_offset, "偏移地图", "1", pointname);

					}

				}

				// Route points repeat the waypoint handling with type "2". They share the same
				// odometers and reference point, so distance keeps accumulating across element
				// kinds.
				if (eventType == XmlPullParser.START_TAG && parser.getName().equals("rtept")) {
					double tmpalt = 0.0;
					double tmpcourse = 0.0;
					float accuracy = 0.0f;
					float speed = 0.0f;
					pointname = "";
					readPointCoords(converter, parser, useOffset, 255.0, lng, latOffset, lngOffset, result, tmp_offset);
					double lt = result[0];
					double lg = result[1];
					double ltoffset = result[2];
					double lgoffset = result[3];
					lng = lg;
					latOffset = ltoffset;
					lngOffset = lgoffset;

					eventType = parser.next();

					while (!(eventType == XmlPullParser.END_TAG && parser.getName().equals("rtept"))) {

						if (eventType == XmlPullParser.START_TAG) {

							if (parser.getName().equals("ele")) {

								text = parser.nextText();
								tmpalt = Double.valueOf(text);

							} else if (parser.getName().equals("time")) {
								text = parser.nextText();
								tmptime = parseTime(text);

							} else if (parser.getName().equals("speed")) {
								text = parser.nextText();
								speed = Float.valueOf(text);

							} else if (parser.getName().equals("accuracy")) {
								text = parser.nextText();
								accuracy = Float.valueOf(text);
							} else if (parser.getName().equals("course")) {
								text = parser.nextText();
								tmpcourse = Double.valueOf(text);

							} else if (parser.getName().equals("name")) {
								text = parser.nextText();
								pointname = text;
							}
						}
						eventType = parser.next();
					}
					if (sawStartingPoint == true && lt < 200) {
						sawStartingPoint = false;
						ODO_true = 0.0;
						ODO_offset = 0.0;
						lastLonOffset = lgoffset;
						lastLatOffset = ltoffset;
						lastLon = lg;
						lastLat = lt;

					} else {
						if (sawStartingPoint == false && lt < 200) {
							float[] temp_res = new float[1];
							Location.distanceBetween(lastLat, lastLon, lt, lg, temp_res);
							ODO_true = ODO_true + temp_res[0];
							AMapLocation.distanceBetween(lastLatOffset, lastLonOffset, ltoffset, lgoffset, temp_res);
							ODO_offset = ODO_offset + temp_res[0];

							lastLonOffset = lgoffset;
							lastLatOffset = ltoffset;
							lastLon = lg;
							lastLat = lt;

						}

					}
					if (lt < 200) {

						MyTrackDataBase.createTable("tracker" + name);

						MyTrackDataBase.insertPoint("tracker" + name, tmptime, lt, lg, tmpalt, tmpcourse, accuracy,
								speed, ODO_true, "无偏移地图", "2", pointname);
						MyTrackDataBase.insertPoint("tracker" + name, tmptime, ltoffset, lgoffset, tmpalt, tmpcourse,
								accuracy, speed, ODO_offset, "偏移地图", "2", pointname);

					}

				}
				// Advances past the current event, including the end tag that closed a point
				// element.
				eventType = parser.next();
			}

		} catch (Exception e) {
			// Rows inserted before the exception are not removed here.
			Log.e("导入数据异常", e.toString());
			Toast.makeText(context, "导入数据异常", Toast.LENGTH_SHORT).show();
		} finally {
			// The null checks cover an exception thrown before the database or the stream was
			// created.
			if (MyTrackDataBase != null)
				MyTrackDataBase.close();
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// nothing more to release
				}
			}
		}
	}
}
