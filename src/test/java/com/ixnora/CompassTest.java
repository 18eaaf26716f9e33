/*
 * Drives the Compass activity under Robolectric. prefs() writes settings, orientation sensor
 * events turn the dial, and fix broadcasts fill the position labels. Other tests seed the
 * "androidkey" preference file to set trialCount, then follow the trial dialog into the CZZX
 * purchase, redeem and points-wall dialogs, checking toasts and license state. Dialog buttons are
 * pressed through FieldToolsTest.click, which also idles the main looper.
 */
package com.ixnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

	/**
	 * Takes alternating key/value pairs; an odd count throws ArrayIndexOutOfBoundsException on the
	 * last key. DetailTest reuses it.
	 */
	static void prefs(String... keyValues) {
		Application app = RuntimeEnvironment.getApplication();
		android.content.SharedPreferences.Editor editor = app.getSharedPreferences(
				app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
		for (int i = 0; i < keyValues.length; i += 2) {
			editor.putString(keyValues[i], keyValues[i + 1]);
		}
		editor.commit();
	}

	static void broadcastFix(double lat, double lng) {
		// The receiver is reached through this action and these extra names. Idling the main
		// looper delivers the broadcast before the method returns.
		Intent fix = new Intent("com.ixreno.GpsService.true");
		fix.putExtra("TrueLat", lat);
		fix.putExtra("TrueLng", lng);
		fix.putExtra("TrueAltitude", 50.0);
		fix.putExtra("TrueAccury", 5.0f);
		fix.putExtra("TrueSpeed", 0.0f);
		fix.putExtra("TrueTime", System.currentTimeMillis());
		RuntimeEnvironment.getApplication().sendBroadcast(fix);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Compass compass, int id) {
		return ((TextView) compass.findViewById(id)).getText().toString();
	}

	@Test
	public void dialTurnsWithSensorAndFixShowsPosition() {
		// CompassAdjust "10" is added to the sensor azimuth: 30 + 10 gives the 40.0° magnetic
		// angle, and the dial turns to 360 − 40 = 320.
		prefs("CoordType", "0", "PositionType", "0", "CompassAdjust", "10");
		ShadowSensorManager sensors = Shadows.shadowOf((SensorManager) RuntimeEnvironment
				.getApplication().getSystemService(Context.SENSOR_SERVICE));
		// Added before the activity is built, so the listener the activity registers receives the
		// event sent below.
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		sensors.addSensor(orientation);
		Compass compass = Robolectric.buildActivity(Compass.class).setup().get();

		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
				.setValues(new float[] {30f, 0f, 0f}).build());
		assertEquals("磁方位角 40.0°", text(compass, R.id.magneticAngle));
		assertEquals(320f, compass.dialAngle, 1e-4f);

		broadcastFix(39.9, 116.4);
		String position = text(compass, R.id.coordinateLabel);
		assertTrue(position, position.startsWith("WGS-84\nB:39.9°\nL:116.4°"));
		assertTrue(text(compass, R.id.accuracy), text(compass, R.id.accuracy).contains("5.0m"));
	}

	@Test
	public void missingParametersWarningOpensSetting() {
		// CoordType "2" with TransmitType "0" and no stored parameters, so the first fix raises
		// the missing-parameter warning.
		prefs("CoordType", "2", "PositionType", "0", "TransmitType", "0");
		Compass compass = Robolectric.buildActivity(Compass.class).setup().get();
		broadcastFix(39.9, 116.4);
		FieldToolsTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);

		Intent started = Shadows.shadowOf(compass).getNextStartedActivity();
		// The started intent is resolved through the package manager to find the Setting activity
		// it targets.
		assertEquals(Setting.class.getName(), compass.getPackageManager()
				.resolveActivity(started, 0).activityInfo.name);
	}

	@Test
	public void freshInstallUsesATrialLikeThePositionShown() {
		Compass compass = Robolectric.buildActivity(Compass.class).setup().get();
		// On a fresh install the trial count stands at 9 once the activity is set up.
		assertEquals(9, compass.trialCount);
	}

	@Test
	public void spentTrialRefusesPositionAndPurchaseStaysUnpaid() {
		// A stored "1" leaves trialCount at 0 and shows a prompt at startup.
		RuntimeEnvironment.getApplication().getSharedPreferences("androidkey", Context.MODE_PRIVATE)
				.edit().putString("androidkey", "1").commit();
		Compass compass = Robolectric.buildActivity(Compass.class).setup().get();
		assertEquals(0, compass.trialCount);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());

		FieldToolsTest.click(prompt, DialogInterface.BUTTON_POSITIVE);
		// The purchase screen start is recorded on the application's shadow, not on the compass
		// activity's.
		Intent buy = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CZZX.class.getName(), buy.getComponent().getClassName());
		CZZX czzx = Robolectric.buildActivity(CZZX.class, buy).setup().get();
		czzx.findViewById(R.id.pay_btn).performClick();
		FieldToolsTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// The payment dialog's positive button ends in this toast, and the license stays inactive.
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertFalse(new LicenseChecker(czzx).isActivated());

		broadcastFix(39.9, 116.4);
		// With the trial spent and no license, the next fix shows the expiry text instead of a
		// position.
		assertEquals("试用期已到!", text(compass, R.id.coordinateLabel));
	}

	@Test
	public void redeemWithoutPointsKeepsTrialSpent() {
		// With "0" stored, the neutral button opens a redeem dialog. Confirming it without points
		// only toasts, and trialCount and the stored value stay as they were.
		RuntimeEnvironment.getApplication().getSharedPreferences("androidkey", Context.MODE_PRIVATE)
				.edit().putString("androidkey", "0").commit();
		Compass compass = Robolectric.buildActivity(Compass.class).setup().get();
		FieldToolsTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		AlertDialog redeem = ShadowAlertDialog.getLatestAlertDialog();
		FieldToolsTest.click(redeem, DialogInterface.BUTTON_POSITIVE);

		assertEquals("积分不够，请下载应用免费获取积分！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, compass.trialCount);
		assertEquals("0", compass.getSharedPreferences("androidkey", Context.MODE_PRIVATE).getString("androidkey", ""));
	}

	@Test
	public void pointsWallClosesOnATapAfterTheNetworkReturns() {
		RuntimeEnvironment.getApplication().getSharedPreferences("androidkey", Context.MODE_PRIVATE)
				.edit().putString("androidkey", "0").commit();
		Compass compass = Robolectric.buildActivity(Compass.class).setup().get();
		FieldToolsTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		AlertDialog offers = ShadowAlertDialog.getLatestAlertDialog();
		ConnectivityManager network = compass.getSystemService(ConnectivityManager.class);
		// Kept so the connection can be restored after simulating no network with null.
		NetworkInfo connected = network.getActiveNetworkInfo();
		Shadows.shadowOf(network).setActiveNetworkInfo(null);
		FieldToolsTest.click(offers, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("无网络信号", ShadowToast.getTextOfLatestToast());
		// With no network, the neutral button only toasts and the points dialog stays open.
		assertTrue(offers.isShowing());

		Shadows.shadowOf(network).setActiveNetworkInfo(connected);
		FieldToolsTest.click(offers, DialogInterface.BUTTON_NEUTRAL);
		// Once the network is back, the same button dismisses the dialog.
		assertFalse(offers.isShowing());
	}
}
