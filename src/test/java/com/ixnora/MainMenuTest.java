/*
 * Finds the manifest's launcher activity and checks that it is BxzMainActivity. It then builds
 * that menu and clicks each button in turn, matching the intent each click starts against the
 * expected screen class. Last, the exit button must leave the activity finishing.
 */
package com.ixnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ixreno.MainMapActivity;
import com.ixreno.SearchPoiActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void launcherFromTheManifestOpensEachScreenByItsButton() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// Only the first resolved launcher is checked; if none resolves, get(0) throws and the
		// test fails.
		assertEquals(BxzMainActivity.class.getName(), launchers.get(0).activityInfo.name);

		BxzMainActivity menu = Robolectric.buildActivity(BxzMainActivity.class).setup().get();
		Object[][] buttons = {
				{ R.id.gpdhspradient, ToolsActivity.class }, { R.id.latlonsent, Wild.class },
				{ R.id.middlemanbutton, CoordTransmitActivity.class }, { R.id.uselongitudelakatitude, CZZX.class },
				{ R.id.sixlongitudelakatitude, UserAddressBook.class }, { R.id.eightlongitudelakatitude, About.class },
				{ R.id.backinsinglesite, Setting.class }, { R.id.recoversite, MainMapActivity.class },
				{ R.id.gpdhssingleradient, DetailActivity.class }, { R.id.backbutton, SearchPoiActivity.class },
				{ R.id.continuebutton, Compass.class } };
		// getNextStartedActivity consumes one recorded start per call, so each iteration sees only
		// the intent of the button just clicked; a button that starts nothing gives null and fails
		// at getComponent.
		for (Object[] b : buttons) {
			menu.findViewById((Integer) b[0]).performClick();
			Intent started = Shadows.shadowOf(menu).getNextStartedActivity();
			assertEquals(((Class<?>) b[1]).getName(), started.getComponent().getClassName());
		}
		menu.findViewById(R.id.maxwell_exit).performClick();
		assertTrue(menu.isFinishing());
	}
}
