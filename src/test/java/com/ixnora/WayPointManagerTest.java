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
		answer(new int[] { R.id.labelinput, R.id.dms_input1, R.id.dms_input2, R.id.dms_input3,
				R.id.dms_input4, R.id.dms_input5, R.id.dms_input6 }, texts);
	}

	static View row(ListView list, int i) {
		Shadows.shadowOf(list).populateItems();
		return list.getChildAt(i);
	}

	@Test
	public void dmsWaypointIsAddedAndShown() {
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
		assertEquals(30.26, Double.parseDouble((String) item.get("tb")), 1e-9);
		assertEquals(120.5, Double.parseDouble((String) item.get("tl")), 1e-9);

		// the row was stored: a new screen on the same route lists it again
		WayPointManager again = Robolectric.buildActivity(WayPointManager.class).setup().get();
		assertEquals(1, ((ListView) again.findViewById(R.id.lv_wm_list)).getCount());
	}
}
