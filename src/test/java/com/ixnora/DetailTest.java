/*
 * Runs DetailActivity with a GPS location simulated through ShadowLocationManager and orientation
 * events sent through ShadowSensorManager. It checks the fix, position and sensor text views, and
 * that a spent trial blanks the position. Settings are written with CompassTest.prefs, and the
 * main looper is idled so location callbacks run before the views are read.
 */
package com.ixnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	private static String text(DetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	/**
	 * Speed 10 and accuracy 5, with time set to now; the info text starts with the time field.
	 */
	private static Location fix() {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(39.9);
		location.setLongitude(116.4);
		location.setAltitude(50);
		location.setSpeed(10f);
		location.setAccuracy(5f);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	@Test
	public void fixAndSensorsAreShown() {
		// With these settings the info text shows speed as "10.0m/s" and the position in degrees
		// under "WGS-84".
		CompassTest.prefs("CoordType", "0", "PositionType", "0", "SpeedType", "1");
		Context app = RuntimeEnvironment.getApplication();
		ShadowLocationManager gps = Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		ShadowSensorManager sensors = Shadows.shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		sensors.addSensor(orientation);
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
		// The fresh-install trial count here is 4, unlike Compass's 9.
		assertEquals(4, detail.trialCount);

		gps.simulateLocation(fix());
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		String info = text(detail, R.id.gProgress);
		assertTrue(info, info.startsWith("时间:") && info.contains("\n海拔:50.0m\n速度:10.0m/s"));
		assertTrue(text(detail, R.id.stand), text(detail, R.id.stand).startsWith("WGS-84\nB:39.9°"));

		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
				.setValues(new float[] {30f, 5f, -2f}).build());
		assertEquals("方位角:30.0°\n纵摇角:5.0°\n横滚角:-2.0°", text(detail, R.id.sensorText));
	}

	@Test
	public void spentTrialHidesThePosition() {
		// A stored "1" shows the startup dialog. Fixes then give only the expiry text and leave
		// the position empty.
		app().getSharedPreferences("androidkey", Context.MODE_PRIVATE).edit().putString("androidkey", "1").commit();
		ShadowLocationManager gps = Shadows.shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
		assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());

		gps.simulateLocation(fix());
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("试用期已到", text(detail, R.id.gProgress));
		assertEquals("", text(detail, R.id.stand));
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}
}
