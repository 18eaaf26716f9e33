/*
 * Drives the recording service with simulated GPS fixes and reads back what it stores, table by
 * table and stream by stream. setUp names the current table in shared preferences, enables the GPS
 * provider on the shadowed LocationManager and creates GpsService; each fix() pushes one location
 * and idles the main looper so the service handles it before the next fix arrives. rows() filters
 * a table's points on the isoffset column, which holds either 无偏移地图 or 偏移地图, giving the raw and
 * the shifted stream. The other tests round-trip those rows through GPX and KML files and check
 * that whitespace-separated KML coordinates are each read.
 */
package com.ixreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.SystemClock;

import com.database.TrackDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TrackRecordingTest {
	private Application app;
	private ShadowLocationManager locations;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// packageName_preferences is the default shared preferences file, and TrackerName picks
		// the table the service writes to.
		app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
				.putString("TrackerName", "trackerwalk").commit();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		locations = Shadows.shadowOf(lm);
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Only the create step runs, with no start command; the assertions show that is enough for
		// fixes to be recorded.
		Robolectric.buildService(GpsService.class).create();
	}

	private void fix(double lat, double lng, float accuracy) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setAccuracy(accuracy);
		// Both timestamps are set to now, so each fix reads as current rather than stale.
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		locations.simulateLocation(l);
		// Idling two seconds of main-looper time lets the service's handling of the fix, and
		// anything it posts, complete.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	/** The rows of one stream, as {lat, lng, distance}. */
	private List<double[]> rows(String table, String stream) {
		TrackDatabase db = new TrackDatabase(app);
		db.open();
		List<double[]> rows = new ArrayList<double[]>();
		// queryPoints returns the rows of both streams, so the stream is chosen here by comparing
		// isoffset.
		Cursor c = db.queryPoints(table);
		while (c.moveToNext()) {
			if (stream.equals(c.getString(c.getColumnIndex("isoffset")))) {
				rows.add(new double[] { c.getDouble(c.getColumnIndex("lat")), c.getDouble(c.getColumnIndex("lng")),
						c.getDouble(c.getColumnIndex("distance")) });
			}
		}
		db.close();
		return rows;
	}

	@Test
	public void recordingStoresOnlyFixesThatPassAccuracyAndDistance() {
		fix(39.90000, 116.40000, 5);   // first fix starts the track
		fix(39.90100, 116.40000, 30);  // too inaccurate
		fix(39.90009, 116.40000, 5);   // 10 m: too close
		// One thousandth of a degree of latitude is about 111 m, against about 10 m for the
		// 0.00009-degree step before it.
		fix(39.90100, 116.40000, 5);   // 111 m: stored
		List<double[]> gps = rows("trackerwalk", "无偏移地图");
		// Only the first fix and the 111 m fix are stored; the 30 m accuracy fix and the 10 m one
		// are both dropped.
		assertEquals(2, gps.size());
		assertEquals(39.901, gps.get(1)[0], 1e-9);
		// The distance column of the second row holds the 111 m step, within one metre.
		assertEquals(111, gps.get(1)[2], 1);
		// the offset stream measures against its own fixes, so it keeps the same two points
		List<double[]> offset = rows("trackerwalk", "偏移地图");
		assertEquals(2, offset.size());
		assertEquals(111, offset.get(1)[2], 1);
		// The shifted stream stores a latitude that differs from the raw one by more than 1e-4
		// degrees, yet its distances still match.
		assertTrue(Math.abs(offset.get(1)[0] - 39.901) > 1e-4);
		// a second track, started while the service runs, begins at its own first fix in both streams
		app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
				.putString("TrackerName", "trackerwalk2").commit();
		// This fix is about 555 m from the last point of trackerwalk, but trackerwalk2's first row
		// must still start at distance 0.
		fix(39.90500, 116.40000, 5);
		fix(39.90600, 116.40000, 5);
		for (String stream : new String[] { "无偏移地图", "偏移地图" }) {
			List<double[]> walk2 = rows("trackerwalk2", stream);
			assertEquals(stream, 2, walk2.size());
			// A tolerance of 0 demands exactly zero distance for a new table's first row in each
			// stream.
			assertEquals(stream, 0, walk2.get(0)[2], 0);
			assertEquals(stream, 111, walk2.get(1)[2], 1);
		}
	}

	@Test
	public void exportedTrackImportsBackWithTheSamePoints() throws Exception {
		// more digits than a REAL column's text gives (six)
		fix(39.9000123, 116.4000123, 5);
		fix(39.9010123, 116.4010123, 5);
		fix(39.9030123, 116.4020123, 5);
		// Both exporters write into lannerix/ExportTracker under external storage, the folder the
		// imports below read from.
		new GpxExporter(app).exportTrack("walk.gpx", "trackerwalk", true);
		new KmlExporter(app).exportTrack("walk.kml", "trackerwalk", true);
		String dir = Environment.getExternalStorageDirectory() + "/lannerix/ExportTracker/";
		// The importers add the tracker prefix to the given name, so these rows land in
		// trackerfromgpx and trackerfromkml.
		new GpxImporter(app).importGpx(dir + "walk.gpx", "fromgpx", false);
		new KmlImporter(app).importKml(dir + "walk.kml", "fromkml", false);
		List<double[]> recorded = rows("trackerwalk", "无偏移地图");
		for (String table : new String[] { "trackerfromgpx", "trackerfromkml" }) {
			List<double[]> imported = rows(table, "无偏移地图");
			assertEquals(table, recorded.size(), imported.size());
			for (int i = 0; i < recorded.size(); i++) {
				// Positions must survive to 1e-9 degrees, finer than six printed digits allow,
				// while distance may be recomputed and differ by up to half a metre.
				assertEquals(recorded.get(i)[0], imported.get(i)[0], 1e-9);
				assertEquals(recorded.get(i)[1], imported.get(i)[1], 1e-9);
				assertEquals(recorded.get(i)[2], imported.get(i)[2], 0.5);
			}
		}
	}

	@Test
	public void kmlCoordinatesOnSeparateLinesAreEachImported() throws Exception {
		File kml = new File(app.getFilesDir(), "lines.kml");
		FileOutputStream out = new FileOutputStream(kml);
		// Three longitude,latitude,altitude triples are separated by a newline and a tab, so the
		// importer must split on any whitespace, not only spaces.
		out.write(("<kml><Placemark><LineString><coordinates>116.4,39.9,0\n116.4,39.901,0\t116.4,39.902,0"
				+ "</coordinates></LineString></Placemark></kml>").getBytes("UTF-8"));
		out.close();
		new KmlImporter(app).importKml(kml.getPath(), "lines", false);
		List<double[]> imported = rows("trackerlines", "无偏移地图");
		assertEquals(3, imported.size());
		assertEquals(39.902, imported.get(2)[0], 1e-9);
		// The third point lies 0.002 degrees north of the first, which is about 222 m.
		assertEquals(222, imported.get(2)[2], 1);
	}
}
