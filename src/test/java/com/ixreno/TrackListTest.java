/*
 * Exercises the track list screen and its path back to the map, using tables written straight into
 * the track database before each test. setUp creates two tables of two points each; the first test
 * drives the list's long-press popup to rename one track and delete the other, and the second
 * opens the list from the map's menu, hands the list's result back to the map and checks the drawn
 * line and markers. The popup helper depends on names() reporting rows in adapter order, since it
 * turns a track name into a row position.
 */
package com.ixreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.database.TrackDatabase;
import com.renvinor.components.MapPos;
import com.renvinor.geometry.Line;
import com.renvinor.projections.EPSG3857;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TrackListTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		TrackDatabase db = new TrackDatabase(app);
		db.open();
		// Each table is named with the prefix tracker plus the track name, while the list's
		// tablename values come back without that prefix, as the assertions below show.
		for (String name : new String[] { "walk", "run" }) {
			db.createTable("tracker" + name);
			// These two rows become the two vertices the map test expects, the first at longitude
			// 116.40, latitude 39.90.
			db.insertPoint("tracker" + name, 1000, 39.90, 116.40, 0, 0, 5, 0, 0, "偏移地图", "0", "");
			db.insertPoint("tracker" + name, 2000, 39.91, 116.41, 0, 0, 5, 0, 1400, "偏移地图", "0", "");
		}
		db.close();
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each adapter item is a Map, and its tablename entry is the name shown for the row.
			names.add((String) ((Map) list.getAdapter().getItem(i)).get("tablename"));
		}
		return names;
	}

	/** Long-presses the track's row and clicks the popup entry. */
	private static void popup(TrackerRecord tracks, ListView list, String name, int entry) {
		// The row position comes from names(list), so a name that is not listed gives -1; the list
		// itself is passed as the clicked view and the row id is 0.
		list.getOnItemLongClickListener().onItemLongClick(list, list, names(list).indexOf(name), 0);
		// recordStore is the popup opened by the long press; clicking the entry's view runs that
		// entry's own listener.
		tracks.recordStore.getContentView().findViewById(entry).performClick();
	}

	@Test
	public void listShowsRenamesAndDeletesTracks() {
		TrackerRecord tracks = Robolectric.buildActivity(TrackerRecord.class).setup().get();
		ListView list = (ListView) tracks.findViewById(R.id.list_view);
		// Both this assertion and the one after the rename show the rows sorted by name.
		assertEquals(Arrays.asList("run", "walk"), names(list));
		// The export_browser entry is the one that brings up the dialog holding the sourcename
		// field used next.
		popup(tracks, list, "walk", R.id.export_browser);
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) rename.findViewById(R.id.sourcename)).setText("hike");
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The list refresh after the rename is queued on the main looper, so it must run before
		// the rows are read again.
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("hike", "run"), names(list));
		// Deleting needs no confirmation dialog here, since the next assertion reads the rows at
		// once.
		popup(tracks, list, "run", R.id.delete_track);
		assertEquals(Arrays.asList("hike"), names(list));
	}

	@Test
	public void trackShownFromTheListIsDrawnOnTheMap() throws Exception {
		MainMapActivity map = Robolectric.buildActivity(MainMapActivity.class).setup().get();
		// The map's layers are built on this thread; waiting up to ten seconds lets the menu and
		// track layers exist before they are used.
		map.layerInitThread.join(10000);
		map.menuPopup.findView(R.id.menu_tracker).performClick();
		// The tracker menu entry starts the list for a result; its intent is reused to build the
		// list activity so the reply matches the request.
		ShadowActivity.IntentForResult request = Shadows.shadowOf(map).getNextStartedActivityForResult();
		TrackerRecord tracks = Robolectric.buildActivity(TrackerRecord.class, request.intent).setup().get();
		popup(tracks, (ListView) tracks.findViewById(R.id.list_view), "walk", R.id.show_track);
		ShadowActivity answer = Shadows.shadowOf(tracks);
		// Robolectric does not pass results between activities by itself, so the list's result
		// code and intent are delivered to the map by hand.
		Shadows.shadowOf(map).receiveResult(request.intent, answer.getResultCode(), answer.getResultIntent());
		// Running a second of queued main-looper work lets the drawing of the returned track
		// finish.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Line line = (Line) map.trackLineLayer.getAll().iterator().next();
		// The first vertex is compared in spherical Mercator metres, the units the line stores, to
		// within 0.01.
		MapPos first = new EPSG3857().fromWgs84(116.40, 39.90);
		assertEquals(first.x, line.getVertexList().get(0).x, 0.01);
		assertEquals(2, line.getVertexList().size());
		// Drawing a track also places both the start and the end navigation markers.
		assertTrue(map.navMarkerLayer.getAll().containsAll(Arrays.asList(map.navStartMarker, map.navEndMarker)));
	}
}
