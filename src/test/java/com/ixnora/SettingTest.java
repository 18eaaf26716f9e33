/*
 * Drives the Setting preference screen through three entries. A sensor refresh choice must be
 * saved both as the list value and as a SensorManager delay. The route manager entry opens only
 * while its trial count lasts, and the GIS acquisition entry shows an offer dialog instead of
 * opening a screen. tap finds an entry by key in the list adapter, and nextStarted reads started
 * activities from the application's shadow.
 */
package com.ixnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/** Taps the entry with this key in a preference screen's list. */
	static void tap(PreferenceActivity screen, String key) {
		ListView list = screen.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Matching by key keeps the helper independent of entry order; a key that is not found
			// fails the test instead of passing silently.
			if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
				list.performItemClick(null, i, adapter.getItemId(i));
				Shadows.shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no entry " + key);
	}

	private static Intent nextStarted() {
		// Each call consumes one recorded start, so null means nothing was started since the
		// previous read.
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void sensorRefreshChoiceIsSaved() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		tap(setting, "SensorRefresh");
		// Item 1 must store the list value "1" and SENSOR_DELAY_NORMAL under the int key "sensor".
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		assertEquals("1", setting.sensorPreference.getValue());
		assertEquals(SensorManager.SENSOR_DELAY_NORMAL, setting.getSharedPreferences(
				setting.getPackageName() + "_preferences", Context.MODE_PRIVATE).getInt("sensor", -1));
	}

	@Test
	public void routeManagerRefusesOnceTrialSpent() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		// the count starts at 10 and each tap uses one first, so the tenth tap finds it spent
		for (int i = 0; i < 9; i++) {
			tap(setting, "routeManager");
			assertEquals(RouteManager.class.getName(), nextStarted().getComponent().getClassName());
		}
		tap(setting, "routeManager");
		// The tenth tap starts nothing and changes the entry's summary to the trial-end notice.
		assertNull(nextStarted());
		assertEquals(setting.getString(R.string.TrialEndNotice), setting.routePreference.getSummary());

		// Accepting the offer without enough points shows a toast and still starts nothing.
		FieldToolsTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void gisAcquisitionNeedsActivation() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		tap(setting, "GisAcquisition");
		assertNull(nextStarted());
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(setting.getString(R.string.DonationAdvice), Shadows.shadowOf(offer).getMessage().toString());
	}
}
