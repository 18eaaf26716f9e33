/*
 * Drives RouteManager through its dialogs and row popup menus: adding, choosing, renaming and
 * deleting routes, keeping them per coordinate system, and moving waypoints between routes through
 * an exported .gis file. Helpers from WayPointManagerTest answer dialogs, pick choices and build
 * rows, and FileBrowserTest picks a file. Results are read back from the list adapter, the shared
 * preferences, and WayPointManager screens built from the intents RouteManager starts.
 */
package com.ixnora;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.quabetor.FileBrowser;
import com.quabetor.FileBrowserTest;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RouteManagerTest {

	static void addRoute(RouteManager rm, String name) throws InterruptedException {
		// Two routes added within one millisecond would share a key; the 2 ms sleep keeps each
		// call's key distinct.
		Thread.sleep(2); // routes are keyed by their creation time in ms
		rm.findViewById(R.id.newpref).performClick();
		WayPointManagerTest.answer(new int[] { R.id.editor }, name);
	}

	/** Opens the row's popup menu and taps one of its entries. */
	static void menu(RouteManager rm, int row, int entry) {
		ListView list = (ListView) rm.findViewById(R.id.route_list);
		WayPointManagerTest.row(list, row).findViewById(R.id.tool_item_menu).performClick();
		// Entries are looked up in the popup view held by loadingView; the idle runs whatever the
		// chosen entry posted.
		rm.loadingView.findView(entry).performClick();
		ShadowLooper.idleMainLooper();
	}

	static String title(ListView list, int i) {
		return ((TextView) WayPointManagerTest.row(list, i).findViewById(R.id.topic)).getText().toString();
	}

	@Test
	public void routeIsAddedAndChosen() throws Exception {
		ActivityController<RouteManager> c = Robolectric.buildActivity(RouteManager.class).setup();
		RouteManager rm = c.get();
		addRoute(rm, "航线A");
		ListView list = (ListView) rm.findViewById(R.id.route_list);
		assertEquals(1, list.getCount());
		assertEquals("航线A", title(list, 0));

		rm.findViewById(0x7f0b00d1).performClick();
		// Item 1 of the chooser makes the row current: Route1 then holds the route's name and
		// Route1table holds "WP" followed by the route's time key.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		ShadowLooper.idleMainLooper();
		String time = (String) ((Map) list.getItemAtPosition(0)).get("time");
		assertEquals("航线A", WayPointManagerTest.prefs().getString("Route1", ""));
		assertEquals("WP" + time, WayPointManagerTest.prefs().getString("Route1table", ""));

		// routes are written back when the screen closes, and listed again on the next visit
		c.pause().stop().destroy();
		RouteManager next = Robolectric.buildActivity(RouteManager.class).setup().get();
		assertEquals("航线A", title((ListView) next.findViewById(R.id.route_list), 0));
	}

	@Test
	public void waypointsExportedToGisImportIntoAnotherRoute() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Runs AsyncTasks inline on the calling thread, so export and import are finished before
		// the next line reads the file or the list.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		RouteManager rm = Robolectric.buildActivity(RouteManager.class).setup().get();
		addRoute(rm, "A");
		addRoute(rm, "B");

		menu(rm, 0, R.id.toolMenuWpt);
		Intent intent = Shadows.shadowOf(rm).getNextStartedActivity();
		WayPointManager a = Robolectric.buildActivity(WayPointManager.class, intent).setup().get();
		// P1 is entered as 30°15′36″ and 120°30′0″, that is 30.26° and 120.5°.
		WayPointManagerTest.addDms(a, "P1", "30", "15", "36", "120", "30", "0");
		Map pa = (Map) ((ListView) a.findViewById(R.id.lv_wm_list)).getItemAtPosition(0);

		// Answering this entry's name dialog with "out" is expected to produce
		// lannerix/ExportWpt/out.gis in external storage, which route B then reads.
		menu(rm, 0, R.id.toolMenuImport);
		WayPointManagerTest.answer(new int[] { R.id.editor }, "out");
		File gis = new File(Environment.getExternalStorageDirectory(), "lannerix/ExportWpt/out.gis");

		menu(rm, 1, R.id.toolMenuImportWpt);
		Intent pick = Shadows.shadowOf(rm).getNextStartedActivityForResult().intent;
		FileBrowser b = Robolectric.buildActivity(FileBrowser.class, pick).setup().get();
		FileBrowserTest.pick(b, gis);
		// The result carries no data intent, so RouteManager must find the chosen file some other
		// way; the next test writes the Gisurl preference by hand instead of using the browser.
		Shadows.shadowOf(rm).receiveResult(pick, Activity.RESULT_OK, null);
		ShadowLooper.idleMainLooper();

		intent = Shadows.shadowOf(rm).getNextStartedActivity();
		WayPointManager wb = Robolectric.buildActivity(WayPointManager.class, intent).setup().get();
		ListView list = (ListView) wb.findViewById(R.id.lv_wm_list);
		assertEquals(1, list.getCount());
		Map pb = (Map) list.getItemAtPosition(0);
		assertEquals("P1", pb.get("title"));
		assertEquals(pa.get("positiontype"), pb.get("positiontype"));
		// Latitude and longitude are compared as parsed numbers to 1e-9, so differences in string
		// formatting between export and import do not fail the test.
		assertEquals(Double.parseDouble((String) pa.get("tb")), Double.parseDouble((String) pb.get("tb")), 1e-9);
		assertEquals(Double.parseDouble((String) pa.get("tl")), Double.parseDouble((String) pb.get("tl")), 1e-9);
	}

	@Test
	public void badWaypointLineIsReportedAndEarlierOnesKept() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		RouteManager rm = Robolectric.buildActivity(RouteManager.class).setup().get();
		addRoute(rm, "A");
		File gis = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bad.gis");
		// The second wpt line has a name but no coordinates: the import must report an error toast
		// and still keep P1, read before it, so the route ends with one waypoint.
		Files.write(gis.toPath(), "<gisdata><type>0</type><wpt>P1,30.5°,120.5°</wpt><wpt>P2</wpt></gisdata>"
				.getBytes("UTF-8"));
		menu(rm, 0, R.id.toolMenuImportWpt);
		Intent pick = Shadows.shadowOf(rm).getNextStartedActivityForResult().intent;
		WayPointManagerTest.prefs().edit().putString("Gisurl", gis.getPath()).commit();
		Shadows.shadowOf(rm).receiveResult(pick, Activity.RESULT_OK, null);
		ShadowLooper.idleMainLooper();
		assertEquals("导入数据异常", ShadowToast.getTextOfLatestToast());

		Intent intent = Shadows.shadowOf(rm).getNextStartedActivity();
		WayPointManager wb = Robolectric.buildActivity(WayPointManager.class, intent).setup().get();
		assertEquals(1, ((ListView) wb.findViewById(R.id.lv_wm_list)).getCount());
	}

	@Test
	public void routesAreKeptPerCoordinateSystem() throws Exception {
		RouteManager rm = Robolectric.buildActivity(RouteManager.class).setup().get();
		addRoute(rm, "A");
		ListView list = (ListView) rm.findViewById(R.id.route_list);
		rm.findViewById(R.id.coordtyperow).performClick();
		// The coordinate type dialog offers 5 systems; choice 3 shows its own label and an empty
		// list, and choice 1 lists route A again, so routes are stored per selected system.
		assertEquals(5, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
		WayPointManagerTest.choose(3);
		assertEquals("国家2000", ((TextView) rm.findViewById(R.id.currentcoordtype)).getText().toString());
		assertEquals(0, list.getCount());

		rm.findViewById(R.id.coordtyperow).performClick();
		WayPointManagerTest.choose(1);
		assertEquals("A", title(list, 0));
	}

	@Test
	public void renamedCurrentRouteFollowsAndDeletedOneResets() throws Exception {
		RouteManager rm = Robolectric.buildActivity(RouteManager.class).setup().get();
		addRoute(rm, "A");
		// Apply makes A the current route, so the rename that follows must update Route1 as well
		// as the row title.
		menu(rm, 0, R.id.toolMenuApply);
		menu(rm, 0, R.id.toolMenuRename);
		WayPointManagerTest.answer(new int[] { R.id.editor }, "B");
		ListView list = (ListView) rm.findViewById(R.id.route_list);
		assertEquals("B", title(list, 0));
		assertEquals("B", WayPointManagerTest.prefs().getString("Route1", ""));

		// Checking the row and pressing editfavs deletes it; because it was current, Route1 resets
		// to the placeholder "无" rather than to an empty string.
		WayPointManagerTest.row(list, 0).findViewById(R.id.tool_item_check_box).performClick();
		rm.findViewById(R.id.editfavs).performClick();
		assertEquals(0, list.getCount());
		assertEquals("无", WayPointManagerTest.prefs().getString("Route1", ""));
	}
}
