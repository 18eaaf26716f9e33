/*
 * Exercises the waypoint list screen through its buttons and dialogs. The route in use is named by
 * the "WayPoint" key in default preferences, which is written before each screen is built. Added
 * rows are stored, so a fresh screen on the same route lists them again. A route's current
 * waypoint lives in a preferences file named after the route, under the route name and its "TB"
 * and "TL" suffixes.
 */
package com.ixnora;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WayPointManagerTest {

	static SharedPreferences prefs() {
		// This is the default preference file name, package name plus "_preferences", which the
		// screen reads at startup.
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0);
	}

	/** Fills the shown dialog's fields by id and presses OK. */
	static void answer(int[] ids, String... texts) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < ids.length; i++)
			((EditText) d.findViewById(ids[i])).setText(texts[i]);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Adds a waypoint in D°M'S" (the default input format) through the add button. */
	static void addDms(WayPointManager m, String... texts) {
		m.findViewById(R.id.addb_waypoint).performClick();
		// The label comes first, then degrees, minutes and seconds of latitude, then the same for
		// longitude, matching the order of texts.
		answer(new int[] { R.id.labelinput, R.id.dms_input1, R.id.dms_input2, R.id.dms_input3,
				R.id.dms_input4, R.id.dms_input5, R.id.dms_input6 }, texts);
	}

	static View row(ListView list, int i) {
		// populateItems lays out the adapter's rows, so getChildAt returns a real row view instead
		// of null.
		Shadows.shadowOf(list).populateItems();
		return list.getChildAt(i);
	}

	@Test
	public void dmsWaypointIsAddedAndShown() {
		// Coordinate type "1" selects the D°M'S" input that addDms fills.
		prefs().edit().putString("WayPoint", "WP1").putString("WayPointCoordType", "1").commit();
		WayPointManager m = Robolectric.buildActivity(WayPointManager.class).setup().get();
		assertEquals("DD°MM'SS.S\"", ((TextView) m.findViewById(R.id.coord_v_waypoint)).getText().toString());
		addDms(m, "P1", "30", "15", "36", "120", "30", "0");

		ListView list = (ListView) m.findViewById(R.id.lv_wm_list);
		assertEquals(1, list.getCount());
		View row = row(list, 0);
		assertEquals("P1", ((TextView) row.findViewById(R.id.wl_title)).getText().toString());
		assertEquals("坐标格式 DD°MM'SS.S\"", ((TextView) row.findViewById(R.id.wl_positiontype)).getText().toString());
		Map item = (Map) list.getItemAtPosition(0);
		// 30°15'36" is 30 + 15/60 + 36/3600 = 30.26, and 120°30'0" is 120.5, both kept as strings
		// under "tb" and "tl".
		assertEquals(30.26, Double.parseDouble((String) item.get("tb")), 1e-9);
		assertEquals(120.5, Double.parseDouble((String) item.get("tl")), 1e-9);

		// the row was stored: a new screen on the same route lists it again
		WayPointManager again = Robolectric.buildActivity(WayPointManager.class).setup().get();
		assertEquals(1, ((ListView) again.findViewById(R.id.lv_wm_list)).getCount());
	}

	static void choose(int item) {
		// Clicks list row item with an id equal to its position; no row view is passed.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void utmRowsAddAndReopenInTheUtmEditor() {
		prefs().edit().putString("WayPoint", "WP2").commit();
		WayPointManager m = Robolectric.buildActivity(WayPointManager.class).setup().get();
		m.findViewById(R.id.tag_coord_v_waypoint).performClick();
		// Item 5 of the coordinate-type list stores the wgs84 string as the position type, and its
		// add dialog has two plain coordinate fields.
		choose(5);
		String utm = m.getString(R.string.wgs84);
		assertEquals(utm, prefs().getString("WayPointPositonType", ""));
		m.findViewById(R.id.addb_waypoint).performClick();
		answer(new int[] { R.id.labelinput, R.id.coordinput1, R.id.coordinput2 }, "U1", "3350000", "500000");

		// the stored label must match the one the row tap compares with, or another editor opens
		ListView list = (ListView) m.findViewById(R.id.lv_wm_list);
		row(list, 0).findViewById(R.id.wpimg).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("3350000", ((EditText) d.findViewById(R.id.coordinput1)).getText().toString());
		answer(new int[] { R.id.coordinput1 }, "3360000");
		// The edited value is stored under "tb" with a "UTM" prefix.
		assertEquals("UTM3360000", ((Map) list.getItemAtPosition(0)).get("tb"));
	}

	@Test
	public void currentWaypointIsSetAndResetWhenDeleted() {
		prefs().edit().putString("WayPoint", "WP3").commit();
		WayPointManager m = Robolectric.buildActivity(WayPointManager.class).setup().get();
		addDms(m, "P1", "30", "0", "0", "120", "0", "0");
		m.findViewById(R.id.currentWaypoint).performClick();
		// Item 1 of the current-waypoint menu makes the only row current, copying its label and
		// coordinates into the route's file.
		choose(1);
		SharedPreferences route = m.getSharedPreferences("WP3", 0);
		assertEquals("P1", route.getString("WP3", ""));
		assertEquals(30.0, Double.parseDouble(route.getString("WP3TB", "")), 1e-9);
		assertEquals(120.0, Double.parseDouble(route.getString("WP3TL", "")), 1e-9);

		ListView list = (ListView) m.findViewById(R.id.lv_wm_list);
		// Ticking the row's checkbox marks it for the delete button. Removing the current waypoint
		// resets the route's entries to "无" and to the string "null".
		row(list, 0).findViewById(R.id.locPointCheck).performClick();
		m.findViewById(R.id.modifyb_waypoint).performClick();
		assertEquals(0, list.getCount());
		assertEquals("无", route.getString("WP3", ""));
		assertEquals("null", route.getString("WP3TB", ""));
	}
}
