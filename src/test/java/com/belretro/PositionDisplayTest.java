/*
 * Checks what PositionDisplay writes into a TextView, and what dialogs and preferences it touches,
 * after the test writes settings into the application's default preference file. Each test builds
 * fixes with fix(), sets CoordType, PositionType, TransmitType and parameter keys, then calls
 * updatePosition, getConvertedLatitude/Longitude or updateSpeedAndPosition. DatumTransform,
 * ChainedCoordinateConverter and OffsetCoordinateConverter compute the expected targets. So the
 * assertions check that PositionDisplay undoes or applies those transforms, not that it matches a
 * fixed table.
 */
package com.belretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PositionDisplayTest {
	/**
	 * WGS-84 semi-major axis in metres and flattening, passed as the source ellipsoid to every
	 * conversion call here; CoordType "0" labels its output "WGS-84".
	 */
	static final double WGS_A = 6378137.0, WGS_F = 0.0033528106643315515;
	Application app;
	SharedPreferences prefs;
	TextView label;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The package name plus "_preferences" in mode 0 (private) is the file PreferenceManager
		// uses for default preferences; all CoordType/PositionType keys in these tests go there.
		prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
		// One label per test; each update replaces its whole text, so assertions read only the
		// latest result.
		label = new TextView(app);
	}

	/**
	 * Only latitude, longitude and altitude are set; speed, accuracy and time keep Location's
	 * defaults.
	 */
	private Location fix(double lat, double lng, double alt) {
		Location l = new Location("gps");
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setAltitude(alt);
		return l;
	}

	@Test
	public void positionTextForEachPositionType() {
		// Indexed by PositionType 0 to 5. For 39.9°: 0.9 × 60 = 54 gives 39°54'00.000" and
		// 39°54.0'. The Gauss x "(44)18598" and the transverse Mercator N 4418598 carry the same
		// digits.
		String[] expected = {
				"WGS-84\nB:39.9°\nL:116.4°\nH:50.0m",
				"WGS-84\nB:39°54'00.000\"\nL:116°24'00.000\"\nH:50.0m",
				"WGS-84\nB:39°54.0'\nL:116°24.0'\nH:50.0m",
				"WGS-84  高斯三度带\nx:(44)18598\ny:(394)48689\nh:50.0m",
				"WGS-84  高斯六度带\nx:(44)18598\ny:(204)48689\nh:50.0m",
				"WGS-84  横向墨卡托\nE:448689\nN:4418598\nh:50.0m"};
		// A single instance serves all six types, so it must pick up the PositionType changed
		// between calls.
		PositionDisplay pd = new PositionDisplay(app, true, true);
		for (int type = 0; type < expected.length; type++) {
			// commit() writes synchronously, so the new type is stored before updatePosition runs.
			prefs.edit().putString("CoordType", "0").putString("PositionType", "" + type).commit();
			pd.updatePosition(fix(39.9, 116.4, 50), label, WGS_A, WGS_F);
			assertEquals(expected[type], label.getText().toString());
		}
	}

	@Test
	public void manualMatchShiftCarriesTheFixOntoTheKnownPoint() {
		// The shift a manual match stores (GPS fix -> known Xi'an 80 point) brings the fix there.
		DatumTransform dt = new DatumTransform(WGS_A, WGS_F, 6378140, 0.0033528131778969143);
		dt.setSourcePoint(39.9, 116.4, 0);
		dt.setTargetPoint(39.9012, 116.4061, 0);
		// TransmitType "1" with the three ManualAdapt2D shifts from dt. The label below shows
		// exactly the target point, so the stored shift is applied as it stands.
		prefs.edit().putString("CoordType", "2").putString("PositionType", "0").putString("TransmitType", "1")
				.putString("ManualAdapt2DX", "" + dt.getDx()).putString("ManualAdapt2DY", "" + dt.getDy())
				.putString("ManualAdapt2DZ", "" + dt.getDz()).commit();
		new PositionDisplay(app, true, true).updatePosition(fix(39.9, 116.4, 0), label, WGS_A, WGS_F);
		assertEquals("西安80\nB:39.9012°\nL:116.4061°\nH:0.0m", label.getText().toString());
		// With parameters present, no missing-parameter dialog is raised.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void waypointTargetsInvertSevenAndThreeParameters() {
		// Three shifts, three rotations and a scale, in the same order as keys below (DX, DY, DZ,
		// RX, RY, RZ, M).
		double[] p = {-15.4, 120.5, 63.2, 4.8e-6, -2.4e-6, 1.5e-5, 3.5e-6};
		// Converts the WGS-84 point 31.2, 121.4 to the second ellipsoid. Its result is stored as
		// the waypoint, and PositionDisplay must invert it to recover 31.2, 121.4.
		ChainedCoordinateConverter forward = new ChainedCoordinateConverter(WGS_A, WGS_F, 6378245.0, 0.003352329869259135);
		forward.transform(31.2, 121.4, 0, p[0], p[1], p[2], p[3], p[4], p[5], p[6]);
		// Route1table names the per-route preference file "route1", where route1TB and route1TL
		// hold the target latitude and longitude.
		SharedPreferences.Editor e = prefs.edit().putString("CoordType", "1").putString("TransmitType", "3")
				.putString("Route1", "r").putString("Route1table", "route1");
		String[] keys = {"DX", "DY", "DZ", "RX", "RY", "RZ", "M"};
		for (int i = 0; i < keys.length; i++) {
			e.putString("SevenParam1" + keys[i], "" + p[i]);
		}
		e.commit();
		app.getSharedPreferences("route1", 0).edit().putString("route1TB", "" + forward.getResultX())
				.putString("route1TL", "" + forward.getResultY()).commit();
		PositionDisplay pd = new PositionDisplay(app, true, true);
		// The waypoint has no height, so the way back is exact only to about 1e-7 degrees.
		assertEquals(31.2, pd.getConvertedLatitude(WGS_A, WGS_F), 1e-7);
		assertEquals(121.4, pd.getConvertedLongitude(WGS_A, WGS_F), 1e-7);
		double[] back = new double[2];
		// The converter in the other package inverts the same stored parameters from the context
		// for CoordType "1", TransmitType "3" and writes latitude and longitude into back[0] and
		// back[1].
		new com.ixreno.CoordinateConverter().convertWithDatum(app, forward.getResultX(), forward.getResultY(), "1", "3", back);
		assertEquals(31.2, back[0], 1e-7);
		assertEquals(121.4, back[1], 1e-7);

		// The same pd is reused after switching TransmitType to "2", so it rereads both the mode
		// and the waypoint on each call.
		OffsetCoordinateConverter shift = new OffsetCoordinateConverter(WGS_A, WGS_F, 6378245.0, 0.003352329869259135);
		shift.transform(31.2, 121.4, 0, 15, -120, -60);
		prefs.edit().putString("TransmitType", "2").putString("ThreeParam1DX", "15")
				.putString("ThreeParam1DY", "-120").putString("ThreeParam1DZ", "-60").commit();
		app.getSharedPreferences("route1", 0).edit().putString("route1TB", "" + shift.getResultX())
				.putString("route1TL", "" + shift.getResultY()).commit();
		assertEquals(31.2, pd.getConvertedLatitude(WGS_A, WGS_F), 1e-7);
		assertEquals(121.4, pd.getConvertedLongitude(WGS_A, WGS_F), 1e-7);
	}

	@Test
	public void missingParametersWarnOnceAndHelpOpensThePage() {
		// Three-parameter mode is chosen but no ThreeParam keys are stored for it.
		prefs.edit().putString("CoordType", "2").putString("PositionType", "3").putString("TransmitType", "2").commit();
		// A real Activity is needed to show the dialog and to record the help page it starts.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		PositionDisplay pd = new PositionDisplay(screen, true, true);
		pd.updatePosition(fix(39.9, 116.4, 0), label, WGS_A, WGS_F);
		assertEquals("西安80  高斯三度带\n模式:三参数转换\n无转换参数", label.getText().toString());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("帮助", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// The click handler runs on the main looper, so idle() lets it start the help intent
		// before it is read.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent help = Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		// Clearing the recorded dialog lets the second update prove no new warning appears;
		// isWarningPending false completes the warn-once check.
		ShadowAlertDialog.reset();
		pd.updatePosition(fix(39.9, 116.4, 0), label, WGS_A, WGS_F);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(pd.isWarningPending());
	}

	@Test
	public void alarmDialogMovesTheTargetToTheNextWaypoint() {
		// Gives ShadowMediaPlayer media info for every data source, so setting a source on a
		// MediaPlayer does not fail in this test.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		// Waypoints A, B and C get _id 1, 2 and 3 in insert order; only Title, tb and tl are
		// filled.
		SQLiteDatabase db = app.openOrCreateDatabase("Param.db", 0, null);
		db.execSQL("CREATE TABLE route1 (_id INTEGER PRIMARY KEY, Title TEXT, positiontype TEXT, tb TEXT, tl TEXT,"
				+ " x1 TEXT, x2 TEXT, x3 TEXT, y1 TEXT, y2 TEXT, y3 TEXT, posx TEXT, posy TEXT)");
		String[][] rows = {{"A", "39.90", "116.40"}, {"B", "39.91", "116.41"}, {"C", "39.92", "116.42"}};
		for (String[] r : rows) {
			db.execSQL("INSERT INTO route1 (Title, tb, tl) VALUES (?, ?, ?)", r);
		}
		db.close();
		// The fix at 39.9101 is 0.0001° of latitude, roughly 11 m, from B at 39.91, well inside
		// the 100 alert distance.
		prefs.edit().putString("CoordType", "0").putString("Route0table", "route1")
				.putString("distancealert", "100").commit();
		SharedPreferences route = app.getSharedPreferences("route1", 0);
		// The current target is B; the alarm's neutral button should move it on to the next row.
		route.edit().putString("route1", "B").putString("route1TB", "39.91").putString("route1TL", "116.41").commit();

		PositionDisplay pd = new PositionDisplay(app, true, true);
		pd.updateSpeedAndPosition(fix(39.9101, 116.41, 0), label, WGS_A, WGS_F);
		// isNaviAgain reads false while the alarm dialog is up, and true after moving on.
		assertFalse(app.getSharedPreferences("MapSet", 0).getBoolean("isNaviAgain", true));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("C", route.getString("route1", ""));
		assertEquals("39.92", route.getString("route1TB", ""));
		assertEquals("116.42", route.getString("route1TL", ""));
		// After switching to C, the distance, heading and speed fields are left empty.
		assertEquals("航点  C\n距离:\n航向:\n速度:", label.getText().toString());
		assertTrue(app.getSharedPreferences("MapSet", 0).getBoolean("isNaviAgain", false));
	}
}
