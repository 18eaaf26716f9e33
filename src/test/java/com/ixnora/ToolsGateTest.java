/*
 * Opens ToolsActivity, calls each entry's click listener directly and reports which activity it
 * started, to check the target of every listed entry and the per-entry trial limit. Once its free
 * uses are spent, an entry starts nothing and shows an offer dialog whose positive button fails
 * without points, while other entries keep their own counts. Clearing the Transformat preferences
 * and reopening the screen does not give the uses back.
 */
package com.ixnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The tools menu: every entry opens its screen, and the trial gate holds once its uses are spent. */
@RunWith(RobolectricTestRunner.class)
public class ToolsGateTest {

	static ToolsActivity open() {
		ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return tools;
	}

	/** Taps the entry and returns the screen it started, or null. */
	static String tap(ToolsActivity tools, String key) {
		Preference entry = tools.findPreference(key);
		// Calls the listener directly instead of clicking the list, so an entry without a listener
		// fails here with NullPointerException.
		entry.getOnPreferenceClickListener().onPreferenceClick(entry);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Intent started = Shadows.shadowOf(tools).getNextStartedActivity();
		// Returns the started class name or null; the started intent is consumed, so the next tap
		// sees only its own start.
		return started == null ? null : started.getComponent().getClassName();
	}

	@Test
	public void eachEntryOpensItsScreen() {
		ToolsActivity tools = open();
		String[][] entries = { { "jisuantufubiaohao", "TufujisuanActivity" },
				{ "jisuanxianglintuhao", "XianglintuhaoActivity" }, { "jisuantufufanwei", "TuFuFanWeiActivity" },
				{ "jisuantongshi", "TongshijisuanActivity" }, { "quanrichao", "QuanrichaoActivity" },
				{ "banrichao", "BanrichaoActivity" }, { "daoluqubanjing", "DaoluqubanjingActivity" },
				{ "Calendar2Lunar", "Calendar2Lunar" } };
		for (String[] entry : entries) {
			assertEquals("com.ixnora." + entry[1], tap(tools, entry[0]));
		}
	}

	@Test
	public void trialRefusesOnceItsUsesAreSpentAndPointsCannotPay() {
		ToolsActivity tools = open();
		// Four uses succeed; the fifth is refused and its summary changes to usetimes_content.
		for (int i = 0; i < 4; i++) {
			assertEquals("com.ixnora.TufujisuanActivity", tap(tools, "jisuantufubiaohao"));
		}
		assertNull(tap(tools, "jisuantufubiaohao"));
		assertEquals(tools.getString(R.string.usetimes_content), tools.findPreference("jisuantufubiaohao").getSummary());
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		// With no points to spend, accepting the offer shows notSpendActivity and starts nothing.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(tools.getString(R.string.notSpendActivity), ShadowToast.getTextOfLatestToast());
		assertNull(Shadows.shadowOf(tools).getNextStartedActivity());
		// The other gated entries keep their own counts.
		assertEquals("com.ixnora.BanrichaoActivity", tap(tools, "banrichao"));
	}

	@Test
	public void clearingTheStoredCountDoesNotRestoreUses() {
		// Runs with external storage mounted; after five uses, wiping the Transformat file and
		// opening a new screen must still refuse, so the count is not kept only in that file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ToolsActivity tools = open();
		for (int i = 0; i < 5; i++) {
			tap(tools, "jisuanxianglintuhao");
		}
		tools.getSharedPreferences("Transformat", 0).edit().clear().commit();
		assertNull(tap(open(), "jisuanxianglintuhao"));
	}
}
