/*
 * Drives the map screen and the screens it opens for results, then asserts on the layers, markers
 * and preferences they leave behind. Each test opens the map with open, which waits for its layer
 * thread and lets posted work settle. A screen started for a result is built from the captured
 * intent, and its reply is fed back with receiveResult, so request codes 1, 2 and 3 route each
 * reply to its handler. Settings written before the map opens choose the source, coordinate type,
 * route and point table. GPS fixes arrive as broadcasts that the map turns into markers and
 * navigation text.
 */
package com.ixreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinor.components.MapPos;
import com.renvinor.components.MapTile;
import com.renvinor.datasources.raster.MBTilesRasterDataSource;
import com.renvinor.geometry.Line;
import com.renvinor.projections.EPSG3857;
import com.renvinor.rasterdatasources.HTTPRasterDataSource;
import com.renvinor.rasterlayers.RasterLayer;
import com.renvinor.ui.DefaultLabel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
	private Application app;
	private SharedPreferences settings;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The map reads its settings from this same file, so tests write here before open to have
		// the values seen at start.
		settings = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	/** Opens the map and waits for its layer thread and base-layer task. */
	private MainMapActivity open() throws Exception {
		MainMapActivity map = Robolectric.buildActivity(MainMapActivity.class).setup().get();
		// The join waits at most 10 s; after that the test goes on whether or not the thread has
		// finished.
		map.layerInitThread.join(10000);
		settle();
		return map;
	}

	private void settle() throws Exception {
		// Twenty rounds of a 50 ms sleep and a one-second idle let background work post to the
		// main looper between rounds, about one second of real time in all.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
	}

	private static Intent poi(String name, double lat, double lng) {
		// This is the shape of a point-search reply as the route screen reads it: a HashMap under
		// the "PoiOffset" extra with name, address, and offset latitude and longitude as Double.
		HashMap<String, Object> poi = new HashMap<String, Object>();
		poi.put("name", name);
		poi.put("address", "");
		poi.put("OffsetLat", lat);
		poi.put("OffsetLng", lng);
		return new Intent().putExtra("PoiOffset", poi);
	}

	private static void assertAt(double lat, double lng, MapPos pos) {
		// Positions are compared in EPSG:3857 metres. fromWgs84 takes longitude first, so lng
		// becomes x and lat becomes y, with a 1 cm tolerance.
		MapPos expected = new EPSG3857().fromWgs84(lng, lat);
		assertEquals(expected.x, pos.x, 0.01);
		assertEquals(expected.y, pos.y, 0.01);
	}

	@Test
	public void mapOpensWithTheChosenSourceAsBaseLayer() throws Exception {
		MainMapActivity map = open();
		RasterLayer base = (RasterLayer) map.mapView.getLayers().getBaseLayer();
		// the seeded default source, an offset online map
		assertEquals(settings.getString("MapSrc", "").replace("{x}", "1").replace("{y}", "2").replace("{zoom}", "3"),
				((HTTPRasterDataSource) base.getDataSource()).buildTileURL(new MapTile(1, 2, 3)));
		// The default source is an offset map, so the checker reports an offset; opening the map
		// also leaves isKill false.
		assertTrue(new MapOffsetChecker(map).isMapOffset());
		assertTrue(!settings.getBoolean("isKill", true));
	}

	@Test
	public void longPressGivesTheCoordinateMarkerAndAClickClearsIt() throws Exception {
		MainMapActivity map = open();
		MapPos touched = new EPSG3857().fromWgs84(116.4, 39.9);
		// The last argument marks a long press. The same call with false further down is a plain
		// click, which clears the marker.
		map.mapView.getOptions().getMapListener().onMapClicked(touched.x, touched.y, true);
		// After the press, the coordinate label is the only item in the marker layer.
		assertEquals(Arrays.asList(map.poiLabelLayer), map.poiMarkerLayer.getAll());
		// on an offset map the touched point is the offset one; the true one is found in reverse
		assertEquals(39.9, map.poiCoordinates.get("PoiOffsetLat"), 1e-9);
		assertTrue(Math.abs(map.poiCoordinates.get("PoiTrueLat") - 39.9) > 1e-4);
		assertAt(39.9, 116.4, map.poiLabelLayer.getMapPos());
		DefaultLabel label = (DefaultLabel) map.poiLabelLayer.getLabel();
		assertEquals(app.getString(R.string.InPoiName), label.getTitle());
		// The description ends with the touched point as B (latitude) and L (longitude) in
		// degrees.
		assertTrue(label.getDescription(), label.getDescription().endsWith("B:39.9°, L:116.4°"));
		map.mapView.getOptions().getMapListener().onMapClicked(touched.x, touched.y, false);
		assertTrue(map.poiMarkerLayer.getAll().isEmpty());
	}

	private void writePoiFile() throws Exception {
		File file = new File(app.getFilesDir(), "poi.txt");
		FileOutputStream out = new FileOutputStream(file);
		// One tab-separated line holds the name, four address parts, then latitude and longitude.
		// The map loads it from the PoiFile path, so this must run before open.
		out.write("天安门\t北京市\t北京市\t东城区\t长安街\t39.908\t116.397\n".getBytes("UTF-8"));
		out.close();
		settings.edit().putString("PoiFile", file.getPath()).commit();
	}

	@Test
	public void typingInTheSearchBoxGivesInputTips() throws Exception {
		writePoiFile();
		MainMapActivity map = open();
		map.tipsInputView.setText("天安");
		ShadowLooper.idleMainLooper();
		// A prefix of the name yields the full name as the first suggestion.
		assertEquals("天安门", map.tipsInputView.getAdapter().getItem(0));
	}

	@Test
	public void poiSearchResultIsPlacedOnTheMap() throws Exception {
		writePoiFile();
		MainMapActivity map = open();
		map.findViewById(R.id.map_search).performClick();
		// The search button starts the search screen for a result with request code 2. That screen
		// is built from the same intent, so it receives whatever extras the map sent.
		ShadowActivity.IntentForResult request = Shadows.shadowOf(map).getNextStartedActivityForResult();
		assertEquals(2, request.requestCode);
		SearchPoiActivity search = Robolectric.buildActivity(SearchPoiActivity.class, request.intent).setup().get();
		((TextView) search.findViewById(R.id.input_edittext)).setText("天安门");
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) search.findViewById(R.id.list_view);
		assertEquals(1, list.getAdapter().getCount());
		// Tapping the row sets the search screen's result, which is then handed back to the map as
		// if that screen had finished.
		list.performItemClick(null, 0, 0);
		ShadowActivity answer = Shadows.shadowOf(search);
		Shadows.shadowOf(map).receiveResult(request.intent, answer.getResultCode(), answer.getResultIntent());
		assertEquals(Arrays.asList(map.searchMarker), map.searchMarkerLayer.getAll());
		// The marker title is the point's name with ">>" appended.
		assertEquals("天安门>>", ((DefaultLabel) map.searchMarker.getLabel()).getTitle());
		assertAt(39.908, 116.397, map.searchMarker.getMapPos());
	}

	@Test
	public void routeBetweenTwoPointsIsDrawn() throws Exception {
		MainMapActivity map = open();
		map.findViewById(R.id.map_line).performClick();
		ShadowActivity.IntentForResult request = Shadows.shadowOf(map).getNextStartedActivityForResult();
		assertEquals(3, request.requestCode);
		MapRouteActivity route = Robolectric.buildActivity(MapRouteActivity.class, request.intent).setup().get();
		ShadowActivity shadowRoute = Shadows.shadowOf(route);
		// the search screen always answers with result code 2
		route.findViewById(R.id.FromMore).performClick();
		ShadowActivity.IntentForResult from = shadowRoute.getNextStartedActivityForResult();
		// Each point comes back as result code 2 carrying the extra built by poi; From and To use
		// request codes 10 and 11.
		shadowRoute.receiveResult(from.intent, 2, poi("东单", 39.908, 116.418));
		route.findViewById(R.id.ToMore).performClick();
		ShadowActivity.IntentForResult to = shadowRoute.getNextStartedActivityForResult();
		shadowRoute.receiveResult(to.intent, 2, poi("西单", 39.907, 116.374));
		assertEquals(Arrays.asList(10, 11), Arrays.asList(from.requestCode, to.requestCode));
		route.findViewById(R.id.onfoot).performClick();
		// Walking mode, then Route. The route screen sets result code 3 with an intent that the
		// map then draws from.
		route.findViewById(R.id.Route).performClick();
		assertEquals(3, shadowRoute.getResultCode());
		Shadows.shadowOf(map).receiveResult(request.intent, 3, shadowRoute.getResultIntent());
		ShadowLooper.idleMainLooper();
		// on an offset map the route runs between the offset points themselves
		MapPos start = new EPSG3857().fromWgs84(116.418, 39.908);
		MapPos end = new EPSG3857().fromWgs84(116.374, 39.907);
		boolean fromStart = false, toEnd = false;
		for (Object line : map.routeLineLayer.getAll()) {
			for (MapPos pos : ((Line) line).getVertexList()) {
				// Each endpoint must match some vertex of some line within 1 cm; once a flag is
				// set, the OR keeps it true.
				fromStart |= Math.abs(pos.x - start.x) < 0.01 && Math.abs(pos.y - start.y) < 0.01;
				toEnd |= Math.abs(pos.x - end.x) < 0.01 && Math.abs(pos.y - end.y) < 0.01;
			}
		}
		assertTrue(fromStart && toEnd);
		assertTrue(map.routeMarkerLayer.getAll().size() >= 2);
	}

	@Test
	public void walkRouteHasOneMarkerAtEachEndAndAtEachLink() throws Exception {
		MainMapActivity map = open();
		map.findViewById(R.id.map_line).performClick();
		ShadowActivity.IntentForResult request = Shadows.shadowOf(map).getNextStartedActivityForResult();
		MapRouteActivity route = Robolectric.buildActivity(MapRouteActivity.class, request.intent).setup().get();
		ShadowActivity shadowRoute = Shadows.shadowOf(route);
		route.findViewById(R.id.FromMore).performClick();
		shadowRoute.receiveResult(shadowRoute.getNextStartedActivityForResult().intent, 2, poi("东单", 39.908, 116.418));
		route.findViewById(R.id.ToMore).performClick();
		shadowRoute.receiveResult(shadowRoute.getNextStartedActivityForResult().intent, 2, poi("西单", 39.907, 116.374));
		route.findViewById(R.id.onfoot).performClick();
		route.findViewById(R.id.Route).performClick();
		Shadows.shadowOf(map).receiveResult(request.intent, 3, shadowRoute.getResultIntent());
		ShadowLooper.idleMainLooper();
		// Same walking route as the previous test, here expecting exactly four markers on the
		// route marker layer.
		assertEquals(4, map.routeMarkerLayer.getAll().size());
	}

	@Test
	public void routeScreenOnAnOfflineMapOnlyTellsItIsUnsupported() throws Exception {
		// Offline mode is set before the route screen is built. Pressing Route then starts nothing
		// and sets no result, leaving RESULT_CANCELED, and only shows a toast.
		settings.edit().putString("isOffline", "离线地图").commit();
		MapRouteActivity route = Robolectric.buildActivity(MapRouteActivity.class).setup().get();
		route.findViewById(R.id.FromMore).performClick();
		route.findViewById(R.id.Route).performClick();
		assertEquals(null, Shadows.shadowOf(route).getNextStartedActivity());
		assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(route).getResultCode());
		assertEquals(app.getString(R.string.UnsupportedOfflineMessage),
				org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addedAndChosenMbtilesSourceBecomesTheBaseLayer() throws Exception {
		File mbtiles = new File(app.getFilesDir(), "city.mbtiles");
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(mbtiles, null);
		// A minimal MBTiles file: an empty tiles table plus a metadata center of longitude,
		// latitude and zoom. Its zoom of 12 is what the map must adopt at the end.
		db.execSQL("CREATE TABLE metadata (name TEXT, value TEXT)");
		db.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)");
		db.execSQL("INSERT INTO metadata VALUES ('center', '116.4,39.9,12')");
		db.close();
		MainMapActivity map = open();
		map.menuPopup.findView(R.id.menu_mapsource).performClick();
		ShadowActivity.IntentForResult request = Shadows.shadowOf(map).getNextStartedActivityForResult();
		assertEquals(1, request.requestCode);
		MapSourceActivity sources = Robolectric.buildActivity(MapSourceActivity.class, request.intent).setup().get();
		// the file browser answers through the Offlineurl setting
		sources.findViewById(R.id.presetmap_layout).performClick();
		ShadowActivity.IntentForResult browse = Shadows.shadowOf(sources).getNextStartedActivityForResult();
		// The browser's reply is read from the Offlineurl preference, not from the result intent,
		// which is null here.
		settings.edit().putString("Offlineurl", mbtiles.getPath()).commit();
		Shadows.shadowOf(sources).receiveResult(browse.intent, Activity.RESULT_OK, null);
		AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(mbtiles.getPath(), ((EditText) add.findViewById(R.id.map_url)).getText().toString());
		((EditText) add.findViewById(R.id.map_name)).setText("城区");
		add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		sources.findViewById(R.id.offlinemap_layout).performClick();
		ShadowAlertDialog choose = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Picks the added source by the position of its name among the dialog items.
		choose.clickOnItem(Arrays.asList(choose.getItems()).indexOf("城区"));
		assertEquals("离线地图", settings.getString("isOffline", ""));
		// RESULT_OK for request code 1 makes the map rebuild its base layer, and settle waits for
		// that work.
		Shadows.shadowOf(map).receiveResult(request.intent, Activity.RESULT_OK, null);
		settle();
		RasterLayer base = (RasterLayer) map.mapView.getLayers().getBaseLayer();
		assertTrue(base.getDataSource() instanceof MBTilesRasterDataSource);
		assertEquals(12f, map.mapView.getZoom(), 0.01f);
	}

	@Test
	public void gpsFixMovesThePositionAndTheDistanceToTheWaypoint() throws Exception {
		// the current waypoint of WGS-84 route "r": 0.009° north of the fix, about 1000 m
		settings.edit().putString("CoordType", "0").putString("Route0", "r").putString("Route0table", "r1").commit();
		// The route's current waypoint lives in a file named by Route0table: the label under that
		// name, and latitude and longitude under the TB and TL suffixes.
		app.getSharedPreferences("r1", Context.MODE_PRIVATE).edit().putString("r1", "WP1")
				.putString("r1TB", "39.909").putString("r1TL", "116.4").commit();
		MainMapActivity map = open();
		map.findViewById(R.id.navichecked).performClick();
		assertEquals(View.VISIBLE, map.naviView.getVisibility());
		// A fix carries true latitude, longitude, altitude, accuracy and time; the map's receiver
		// handles it when the looper idles.
		app.sendBroadcast(new Intent("com.ixreno.GpsService.true").putExtra("TrueLat", 39.9)
				.putExtra("TrueLng", 116.4).putExtra("TrueAltitude", 50.0).putExtra("TrueAccury", 5f)
				.putExtra("TrueTime", 1000L));
		ShadowLooper.idleMainLooper();
		// an offset map without an offset fix shows the true fix offset
		double[] offset = new double[2];
		// The converter writes the offset latitude and longitude into the array, latitude first.
		new CoordinateConverter().convertGpsToAMap(39.9, 116.4, offset);
		assertEquals(Arrays.asList(map.locationOverlay.marker), map.locationMarkerLayer.getAll());
		assertAt(offset[0], offset[1], map.locationOverlay.marker.getMapPos());
		String text = map.naviText.getText().toString();
		// naviText is space-separated. Token 1 is the distance in metres, 1000 ± 2. Token 3 is the
		// bearing with its "°，海拔" suffix stripped, 0 ± 1, since the waypoint lies due north.
		assertEquals(1000, Double.parseDouble(text.split(" ")[1]), 2);
		assertEquals(0, Double.parseDouble(text.split(" ")[3].replace("°，海拔", "")), 1);
	}

	@Test
	public void navigationAfterTheTrialAsksForActivation() throws Exception {
		// A stored key of "0" makes the navigation button open the activation dialog instead of
		// only showing the panel.
		app.getSharedPreferences("androidkey", Context.MODE_PRIVATE).edit().putString("androidkey", "0").commit();
		MainMapActivity map = open();
		map.findViewById(R.id.navichecked).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("充值购买", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void recordingTheCurrentPointStoresItWithTheFixTime() throws Exception {
		// WGS-84 position text: the lookup table of the other datums is hidden
		settings.edit().putString("GisDatatable", "pts").putString("CoordType", "0").commit();
		MainMapActivity map = open();
		map.findViewById(R.id.map_gis).performClick();
		// Before any fix has arrived, recording only shows the try-later toast.
		assertEquals(app.getString(R.string.AcqLater), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		long fixTime = 1700000000000L;
		app.sendBroadcast(new Intent("com.ixreno.GpsService.true").putExtra("TrueLat", 39.9)
				.putExtra("TrueLng", 116.4).putExtra("TrueAltitude", 50.0).putExtra("TrueAccury", 5f)
				.putExtra("TrueTime", fixTime));
		ShadowLooper.idleMainLooper();
		map.findViewById(R.id.map_gis).performClick();
		// Confirming the record dialog puts the point onto the record layer and into the pts table
		// of the Alarm.avi database.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, map.recordPointLayer.getAll().size());
		SQLiteDatabase db = app.openOrCreateDatabase("Alarm.avi", Context.MODE_PRIVATE, null);
		android.database.Cursor c = db.rawQuery("SELECT time FROM pts", null);
		c.moveToFirst();
		// In a UTC+8 zone the raw offset is 28 800 000 ms, so the stored time is fixTime − 28 800
		// 000. getRawOffset leaves out daylight saving.
		assertEquals(fixTime - java.util.TimeZone.getDefault().getRawOffset(), Long.parseLong(c.getString(0)));
		c.close();
		db.close();
	}

	@Test
	public void menuOpensCompassSettingsAndTheMainMenu() throws Exception {
		MainMapActivity map = open();
		map.findViewById(R.id.map_menu).performClick();
		assertTrue(map.menuPopup.isShowing());
		// The compass and settings items each start their activity, and the settings item also
		// closes the popup.
		map.menuPopup.findView(R.id.menu_compass).performClick();
		assertEquals(com.ixnora.Compass.class.getName(),
				Shadows.shadowOf(map).getNextStartedActivity().getComponent().getClassName());
		map.menuPopup.findView(R.id.menu_setting).performClick();
		assertEquals(com.ixnora.Setting.class.getName(),
				Shadows.shadowOf(map).getNextStartedActivity().getComponent().getClassName());
		assertTrue(!map.menuPopup.isShowing());
		// exit to the main menu stops the GPS service for good
		map.menuPopup.findView(R.id.menu_exit).performClick();
		assertEquals(com.ixnora.BxzMainActivity.class.getName(),
				Shadows.shadowOf(map).getNextStartedActivity().getComponent().getClassName());
		// Exiting stops GpsService and sets isKill, the flag that opening the map cleared.
		assertEquals(GpsService.class.getName(),
				Shadows.shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(settings.getBoolean("isKill", false));
	}

	@Test
	public void deletingTheCurrentSourceFallsBackToThePresetMap() throws Exception {
		new MapSourceDatabase(app);
		MapSourceActivity sources = Robolectric.buildActivity(MapSourceActivity.class).setup().get();
		sources.findViewById(R.id.add_flag).performClick();
		AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) add.findViewById(R.id.map_name)).setText("私图");
		((EditText) add.findViewById(R.id.map_url)).setText("http://tiles.example/{zoom}/{x}/{y}.png");
		add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		sources.findViewById(R.id.offlinemap_layout).performClick();
		ShadowAlertDialog choose = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		choose.clickOnItem(Arrays.asList(choose.getItems()).indexOf("私图"));
		// Choosing the added source records it as a map without offset.
		assertEquals("无偏移地图", settings.getString("isMapOffset", ""));
		ListView list = (ListView) sources.findViewById(R.id.map_list);
		int last = list.getAdapter().getCount() - 1;
		// preset rows cannot be checked; the added one can
		list.getAdapter().getView(0, null, list).findViewById(R.id.mapsourceitem_checkbox).performClick();
		list.getAdapter().getView(last, null, list).findViewById(R.id.mapsourceitem_checkbox).performClick();
		sources.findViewById(R.id.source_flag).performClick();
		// Deleting the checked source leaves eight rows. Because it was the current source, the
		// map name and offset flag fall back to the preset map's values.
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("高德地图", settings.getString("MapName", ""));
		assertEquals("偏移地图", settings.getString("isMapOffset", ""));
	}
}
