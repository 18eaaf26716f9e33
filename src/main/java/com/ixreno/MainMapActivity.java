/*
 * Builds the map screen in onCreate. It looks up the views and wires their listeners, stacks the
 * overlay layers on the MapView, reads saved settings, registers for GpsService's broadcasts,
 * starts that service and finally starts LayerInitThread. From then on each true fix redraws the
 * position through LocationOverlay and, with navigation on, passes a new target to
 * MapUpdateHandler. Screens launched from here answer through onActivityResult, keyed by request
 * code, and redraw the base map, track, waypoints, GIS points, a searched POI or a planned route.
 * Route searches answer asynchronously through the three on*RouteSearched callbacks. The rest
 * serves the trial-period dialogs and the points balance.
 */
package com.ixreno;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.belretro.PositionDisplay;
import com.database.TrackDatabase;
import com.ixnora.LicenseChecker;
import com.renvinor.MapView;
import com.renvinor.components.MapPos;
import com.renvinor.datasources.raster.MBTilesRasterDataSource;
import com.renvinor.geometry.Line;
import com.renvinor.geometry.Marker;
import com.renvinor.layers.Layer;
import com.renvinor.projections.EPSG3857;
import com.renvinor.projections.Projection;
import com.renvinor.rasterdatasources.HTTPRasterDataSource;
import com.renvinor.rasterlayers.RasterLayer;
import com.renvinor.style.LineStyle;
import com.renvinor.style.MarkerStyle;
import com.renvinor.ui.DefaultLabel;
import com.renvinor.utils.UnscaledBitmapLoader;
import com.renvinor.vectorlayers.GeometryLayer;
import com.renvinor.vectorlayers.MarkerLayer;
import com.renvinor.vectorlayers.TextLayer;
import com.selnevio.points.PointOverlayBuilder;
import com.xqyy.AppConnect;
import com.xqyy.UpdatePointsNotifier;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The map screen: the base map of the chosen map source with the shown track, the current route's
 * waypoints, the GIS points, searched POIs and planned routes; the position from GpsService and the
 * navigation to the current waypoint. Latitudes of 255 mean "no fix yet".
 */
public class MainMapActivity extends Activity implements UpdatePointsNotifier, SensorEventListener,
		TextWatcher, RouteSearch.OnRouteSearchListener {
	/**
	 * Set to the newest instance in onCreate.
	 */
	static MainMapActivity instance;
	/**
	 * Read on every row of drawTrack's loop; setting it false elsewhere ends the drawing early,
	 * with only the rows read so far.
	 */
	static boolean trackRendering = true;
	/**
	 * Checked and cleared in onActivityResult for request 4; the track is redrawn only when it was
	 * set.
	 */
	static boolean trackerChanged = false;

	MapView mapView;
	MenuPopupWindow menuPopup;
	View loadingView, naviView;
	TextView loadingText, naviText;
	AutoCompleteTextView tipsInputView;
	ImageView compassView;
	Intent serviceIntent;
	MapUpdateHandler handler = new MapUpdateHandler(this);
	LayerInitThread layerInitThread;

	MarkerLayer trackMarkerLayer, navMarkerLayer, poiMarkerLayer, pointMarkers, recordPointLayer,
			searchMarkerLayer, routeMarkerLayer, waypointMarkerLayer, locationMarkerLayer;
	GeometryLayer trackLineLayer, navLineLayer, routeLineLayer, waypointLineLayer, accuracyLayer;
	TextLayer pointLabels, recordLabelLayer, waypointLabelLayer;
	Marker navStartMarker, navEndMarker, poiLabelLayer, searchMarker;
	HashMap<String, Double> poiCoordinates;
	HashMap routeRequest;
	LocationOverlay locationOverlay;
	NaviItems naviItems;

	/**
	 * 255 marks "no fix" in every latitude and longitude field here, matching the defaults the
	 * receiver uses when an extra is missing.
	 */
	double currentLat = 255, currentLng = 255, currentAltitude;
	double lastLatitude = 255, lastLongitude = 255, lastOffsetLatitude = 255, lastOffsetLongitude = 255;
	float lastAccuracy;
	float mapRotation, deviceAzimuth;
	double recordLatitude = 255, recordLongitude = 255, recordAltitude, recordAccuracy;
	long recordTime;
	/**
	 * -1000 lies outside any valid coordinate. The receiver fills pendingTarget* whenever
	 * navigation is on.
	 */
	double targetLat = -1000, targetLng = -1000, pendingTargetLat = -1000, pendingTargetLng = -1000;
	boolean targetSet = false;
	double savedDistance, trackDistance;
	String naviMode = "0";
	String showGraticule = "0";
	boolean naviEnabled = false;
	boolean firstBaseLayerLoad = true;
	String currentMapSource, previousMapSource;
	int keyState;
	/**
	 * The points balance from AppConnect, shown in dialog 1; it is 0 after a failed query.
	 */
	int points = 0;

	private SensorManager sensorManager;

	/** Takes the fixes GpsService broadcasts: true (GPS) ones and offset (map-service) ones. */
	private final BroadcastReceiver positionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An offset broadcast only stores its pair and returns. That pair is drawn with the
			// next true fix, which passes it to LocationOverlay.
			if (intent.getAction().equals("com.ixreno.GpsService.offset")) {
				lastOffsetLatitude = intent.getDoubleExtra("OffsetLat", 255);
				lastOffsetLongitude = intent.getDoubleExtra("OffsetLng", 255);
				return;
			}
			// A missing extra gives 255, meaning no fix. The same fix is copied into the last*
			// fields drawn below and into the record* fields.
			currentLat = intent.getDoubleExtra("TrueLat", 255);
			currentLng = intent.getDoubleExtra("TrueLng", 255);
			currentAltitude = intent.getDoubleExtra("TrueAltitude", 0);
			lastLatitude = currentLat;
			lastLongitude = currentLng;
			lastAccuracy = intent.getFloatExtra("TrueAccury", 0);
			recordLatitude = currentLat;
			recordLongitude = currentLng;
			recordAltitude = currentAltitude;
			recordAccuracy = lastAccuracy;
			recordTime = intent.getLongExtra("TrueTime", System.currentTimeMillis());
			// The arrow turns by the map's rotation plus the compass azimuth last read in
			// onSensorChanged.
			locationOverlay.draw(mapView, lastLatitude, lastLongitude, lastOffsetLatitude,
					lastOffsetLongitude, lastAccuracy, mapRotation + deviceAzimuth);
			if (naviEnabled) {
				// The current waypoint, converted to WGS84 from the chosen coordinate system.
				PositionDisplay display = new PositionDisplay(MainMapActivity.this, false, false);
				// The two arguments are the WGS84 ellipsoid's semi-major axis in metres and its
				// flattening.
				pendingTargetLat = display.getConvertedLatitude(6378137.0, 0.0033528106643315515);
				pendingTargetLng = display.getConvertedLongitude(6378137.0, 0.0033528106643315515);
				// The target is only stored here; message 3 lets MapUpdateHandler act on it.
				handler.sendEmptyMessage(3);
			}
		}
	};

	/**
	 * The file name package + "_preferences" is the one
	 * PreferenceManager.getDefaultSharedPreferences uses, so this reads the same store.
	 */
	SharedPreferences settings() {
		return getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
	}

	Bitmap bitmap(int id) {
		return UnscaledBitmapLoader.decodeResource(getResources(), id);
	}

	/**
	 * Falls back to spherical Mercator (EPSG:3857) if any step of the lookup throws, so callers
	 * can still project coordinates.
	 */
	Projection baseProjection() {
		try {
			return mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception e) {
			return new EPSG3857();
		}
	}

	/**
	 * Every overlay layer uses EPSG:3857 and is appended to the map's layer list, so the order of
	 * these calls in onCreate decides which layer draws over which.
	 */
	MarkerLayer addMarkerLayer() {
		MarkerLayer layer = new MarkerLayer(new EPSG3857());
		mapView.getLayers().addLayer(layer);
		return layer;
	}

	GeometryLayer addGeometryLayer() {
		GeometryLayer layer = new GeometryLayer(new EPSG3857());
		mapView.getLayers().addLayer(layer);
		return layer;
	}

	TextLayer addTextLayer() {
		TextLayer layer = new TextLayer(new EPSG3857());
		mapView.getLayers().addLayer(layer);
		return layer;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.mapmain);
		mapView = (MapView) findViewById(R.id.mapView);
		loadingView = findViewById(R.id.MapLoadingBar);
		loadingText = (TextView) findViewById(R.id.textViewMapLoading);
		naviView = findViewById(R.id.NaviLinearLayout);
		naviText = (TextView) findViewById(R.id.textViewNavi);
		compassView = (ImageView) findViewById(R.id.map_compass);
		tipsInputView = (AutoCompleteTextView) findViewById(R.id.searchBar);
		// Each edit of the search box triggers onTextChanged below, which asks for input tips.
		tipsInputView.addTextChangedListener(this);
		findViewById(R.id.zoomin).setOnClickListener(new ZoomInClickListener(this));
		findViewById(R.id.zoomout).setOnClickListener(new ZoomOutClickListener(this));
		findViewById(R.id.map_location).setOnClickListener(new LocateClickListener(this));
		compassView.setOnClickListener(new ResetNorthClickListener(this));
		findViewById(R.id.map_search).setOnClickListener(new SearchPoiClickListener(this));
		findViewById(R.id.map_line).setOnClickListener(new RouteClickListener(this));
		findViewById(R.id.map_gis).setOnClickListener(new OfflineNavigationClickListener(this));
		findViewById(R.id.map_menu).setOnClickListener(new MapButtonClickListener(this));
		CheckBox naviCheck = (CheckBox) findViewById(R.id.navichecked);
		naviCheck.setOnClickListener(new NaviCheckListener(this));

		menuPopup = new MenuPopupWindow(this);
		menuPopup.findView(R.id.menu_compass).setOnClickListener(new CompassClickListener(this));
		menuPopup.findView(R.id.menu_setting).setOnClickListener(new SettingClickListener(this));
		menuPopup.findView(R.id.menu_mapsource).setOnClickListener(new MapSourceClickListener(this));
		menuPopup.findView(R.id.menu_tracker).setOnClickListener(new TrackerRecordClickListener(this));
		menuPopup.findView(R.id.menu_exit).setOnClickListener(new MenuExitClickListener(this));

		// Layers in drawing order, the position on top.
		waypointLineLayer = addGeometryLayer();
		trackLineLayer = addGeometryLayer();
		routeLineLayer = addGeometryLayer();
		navLineLayer = addGeometryLayer();
		accuracyLayer = addGeometryLayer();
		waypointMarkerLayer = addMarkerLayer();
		waypointLabelLayer = addTextLayer();
		pointMarkers = addMarkerLayer();
		pointLabels = addTextLayer();
		recordPointLayer = addMarkerLayer();
		recordLabelLayer = addTextLayer();
		trackMarkerLayer = addMarkerLayer();
		navMarkerLayer = addMarkerLayer();
		routeMarkerLayer = addMarkerLayer();
		searchMarkerLayer = addMarkerLayer();
		poiMarkerLayer = addMarkerLayer();
		locationMarkerLayer = addMarkerLayer();
		// One picker style serves two markers: the POI label marker and the searched-place marker.
		MarkerStyle pickerStyle = MarkerStyle.builder().setBitmap(bitmap(R.drawable.defaultpicker)).setSize(0.5f).build();
		poiLabelLayer = new Marker(new MapPos(0, 0), null, pickerStyle, null);
		searchMarker = new Marker(new MapPos(0, 0), null, pickerStyle, null);
		navStartMarker = new Marker(new MapPos(0, 0), new DefaultLabel(getString(R.string.TrackStart)),
				MarkerStyle.builder().setBitmap(bitmap(R.drawable.ic_startposition)).setSize(0.5f).build(), null);
		navEndMarker = new Marker(new MapPos(0, 0), new DefaultLabel(getString(R.string.TrackEnd)),
				MarkerStyle.builder().setBitmap(bitmap(R.drawable.ic_endposition)).setSize(0.5f).build(), null);
		// The overlays take layers created above, so they must be built after them.
		locationOverlay = new LocationOverlay(this, locationMarkerLayer, accuracyLayer);
		naviItems = new NaviItems(this, navLineLayer, navMarkerLayer, naviText);
		mapView.getOptions().setMapListener(new MapTouchListener(this, this, mapView));

		// The navigation switch is kept in the MapSet preferences and decides whether the
		// navigation panel shows.
		naviEnabled = getSharedPreferences("MapSet", MODE_PRIVATE).getBoolean("Navi", false);
		naviCheck.setChecked(naviEnabled);
		naviView.setVisibility(naviEnabled ? View.VISIBLE : View.INVISIBLE);
		try {
			// The key state is stored as a string: a missing entry counts as 5 and an unparsable
			// one as 0.
			keyState = Integer.valueOf(getSharedPreferences("androidkey", MODE_PRIVATE).getString("androidkey", "5"));
		} catch (Exception e) {
			keyState = 0;
		}
		// Asks AppConnect for the points balance; the answer arrives in getUpdatePoints or
		// getUpdatePointsFailed.
		AppConnect.getInstance(this).getPoints(this);

		// Seeds the map sources and the default source on the first start.
		new MapSourceDatabase(this);
		currentMapSource = settings().getString("MapSrc", "");
		// Remembered so that onActivityResult can tell whether the map menu changed the source.
		previousMapSource = currentMapSource;

		// The receiver is registered before the service starts, so it is in place for the first
		// broadcasts. One filter covers both the true and the offset action.
		IntentFilter filter = new IntentFilter("com.ixreno.GpsService.true");
		filter.addAction("com.ixreno.GpsService.offset");
		registerReceiver(positionReceiver, filter);
		settings().edit().putBoolean("isKill", false).commit();
		serviceIntent = new Intent(this, GpsService.class);
		startService(serviceIntent);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		// Started last, after every layer and overlay has been built.
		layerInitThread = new LayerInitThread(this);
		layerInitThread.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.startMapping();
		// Not every device has an orientation sensor; without one, deviceAzimuth stays 0.
		Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		if (orientation != null) {
			sensorManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onPause() {
		// Reverses onResume: the sensor listener and the map's rendering stop while the screen is
		// paused.
		sensorManager.unregisterListener(this);
		mapView.stopMapping();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; the base layer's MBTiles file is closed as
		// well.
		unregisterReceiver(positionReceiver);
		closeMbtiles(mapView.getLayers().getBaseLayer());
		super.onDestroy();
	}

	/** Closes the MBTiles file of a base layer that is no longer shown. */
	static void closeMbtiles(Layer layer) {
		// Only a raster base layer backed by an MBTiles file is closed; online layers and null
		// fail the instanceof tests and are left untouched.
		if (layer instanceof RasterLayer && ((RasterLayer) layer).getDataSource() instanceof MBTilesRasterDataSource) {
			((MBTilesRasterDataSource) ((RasterLayer) layer).getDataSource()).close();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key acts like the on-screen menu button, and the event is consumed.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			handleMapButtonClick(findViewById(R.id.map_menu));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** The menu button: opens the map menu under it. */
	void handleMapButtonClick(View view) {
		// Toggles the menu, so a second press closes it.
		if (menuPopup.isShowing()) {
			menuPopup.dismiss();
		} else {
			menuPopup.showAsDropDown(view);
		}
	}

	/** Turns the compass image to the map's rotation. */
	void updateCompass(float degrees) {
		compassView.setRotation(degrees);
	}

	/** Stage 1 shows the loading bar and 2 hides it; safe from a worker thread. */
	void updateProgressDialog(int stage) {
		handler.sendEmptyMessage(stage);
	}

	/** Loads the base layer of the current map source: an MBTiles file offline, else online tiles. */
	void initBaseLayer() {
		SharedPreferences settings = settings();
		currentMapSource = settings.getString("MapSrc", "");
		// The isOffline value "离线地图" selects offline mode, where MbtilesLoadTask opens MapSrc. Any
		// other value, including the default, loads online tiles from MapSrc.
		if (settings.getString("isOffline", "系统预设").equals("离线地图")) {
			new MbtilesLoadTask(this).execute(new String[] { currentMapSource });
		} else {
			MapCacheUtil cacheUtil = new MapCacheUtil();
			// Online tiles for zooms 0 to 19 are cached persistently under an id taken from
			// md5Prefix of the source. The switch to the new layer runs in BaseLayerSwitchTask.
			cacheUtil.configurePersistentCache(mapView, currentMapSource);
			RasterLayer layer = new RasterLayer(new HTTPRasterDataSource(new EPSG3857(), 0, 19,
					currentMapSource), cacheUtil.md5Prefix(currentMapSource));
			layer.setPersistentCaching(true);
			new BaseLayerSwitchTask(this).execute(new Layer[] { layer });
		}
	}

	void initTrackLayer() {
		drawTrack(false);
	}

	/**
	 * Draws the track named by ShowTracker, its points of this map's offset kind, with markers at
	 * its start, its end and its named points; a tap on a track label stops the drawing.
	 */
	void drawTrack(boolean focus) {
		trackLineLayer.clear();
		trackMarkerLayer.clear();
		navMarkerLayer.clear();
		String table = settings().getString("ShowTracker", "tracker");
		// The bare prefix "tracker", which is also the default, means no track is chosen, since
		// imported tables are named "tracker" plus a suffix.
		if (table.equals("tracker")) {
			return;
		}
		// The importer stores each point once per tag, so filtering by this map's tag draws one
		// copy of each.
		String tag = new MapOffsetChecker(this).isMapOffset() ? "偏移地图" : "无偏移地图";
		Projection proj = baseProjection();
		MarkerStyle pointStyle = MarkerStyle.builder().setBitmap(bitmap(R.drawable.wp)).setSize(0.3f).build();
		List<MapPos> positions = new ArrayList<MapPos>();
		TrackDatabase database = new TrackDatabase(this);
		database.open();
		try {
			Cursor cursor = database.queryPoints(table);
			// Reset before the loop so that a stop request from an earlier drawing does not cut
			// this one short.
			trackRendering = true;
			while (trackRendering && cursor.moveToNext()) {
				if (!tag.equals(cursor.getString(cursor.getColumnIndex("isoffset")))) {
					continue;
				}
				MapPos pos = proj.fromWgs84(cursor.getDouble(cursor.getColumnIndex("lng")),
						cursor.getDouble(cursor.getColumnIndex("lat")));
				positions.add(pos);
				// Every matching row, named or not, feeds the line. Rows of any type other than
				// "0" also get a labelled marker.
				if (!"0".equals(cursor.getString(cursor.getColumnIndex("type")))) {
					trackMarkerLayer.add(new Marker(pos, new DefaultLabel(
							cursor.getString(cursor.getColumnIndex("name"))), pointStyle, null));
				}
			}
			cursor.close();
		} finally {
			database.close();
		}
		// A line needs at least two positions. A single point gets only the start and end markers,
		// both on the same spot.
		if (positions.size() > 1) {
			trackLineLayer.add(new Line(positions, null, LineStyle.builder().setWidth(0.05f)
					.setColor(com.renvinor.components.Color.argb(0xFF, 0xFF, 0x00, 0x00)).build(), null));
		}
		if (!positions.isEmpty()) {
			navStartMarker.setMapPos(positions.get(0));
			navEndMarker.setMapPos(positions.get(positions.size() - 1));
			navMarkerLayer.add(navStartMarker);
			navMarkerLayer.add(navEndMarker);
			// Focus moves to the track's last point.
			if (focus) {
				mapView.setFocusPoint(positions.get(positions.size() - 1));
			}
		}
	}

	/** The current route's waypoints, at offset positions on an offset map. */
	void initPointLayer() {
		RouteOverlay overlay = new RouteOverlay(this);
		// On an offset map, drawAlternateRoute draws the waypoints at their offset positions.
		if (new MapOffsetChecker(this).isMapOffset()) {
			overlay.drawAlternateRoute(mapView, waypointLineLayer, waypointMarkerLayer, waypointLabelLayer);
		} else {
			overlay.drawRoute(mapView, waypointLineLayer, waypointMarkerLayer, waypointLabelLayer);
		}
	}

	void showGisLayer() {
		new PointOverlayBuilder(this).refreshLayers(mapView, pointMarkers, pointLabels);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// The map menu cleared the GIS points; the base layer changes only with the source.
			if (!settings().getString("MapSrc", "").equals(previousMapSource)) {
				initBaseLayer();
				initTrackLayer();
				initPointLayer();
			}
			// GIS points are redrawn on every return from the map menu, whether or not the source
			// changed.
			showGisLayer();
			break;
		case 2:
			// SearchPoiActivity always answers with result code 2, so the request code decides.
			if (data != null && data.getSerializableExtra("PoiOffset") != null) {
				new MarkerPlacer(this).placeMarker(mapView, searchMarkerLayer, searchMarker,
						(HashMap) data.getSerializableExtra("PoiOffset"), true);
			}
			break;
		case 3:
			if (data != null && data.getSerializableExtra("MapRoute") != null) {
				searchRoute((HashMap) data.getSerializableExtra("MapRoute"));
			}
			break;
		case 4:
			// The isFoucus extra decides whether the view moves to the track's end; without data
			// it does not.
			if (trackerChanged) {
				trackerChanged = false;
				drawTrack(data != null && data.getBooleanExtra("isFoucus", false));
			}
			break;
		}
	}

	/** Searches the route of MapRouteActivity's answer: mode 0 bus, 1 drive, 2 walk. */
	void searchRoute(HashMap route) {
		// Kept for the callbacks, which draw each answer against this request.
		routeRequest = route;
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
				new LatLonPoint((Double) route.get("StartLat"), (Double) route.get("StartLng")),
				new LatLonPoint((Double) route.get("EndLat"), (Double) route.get("EndLng")));
		RouteSearch routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);
		// Any mode other than 0 or 1 searches a walking route.
		switch ((Integer) route.get("Mode")) {
		case 0:
			// Bus queries are sent with mode 0 and an empty city.
			routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, 0, ""));
			break;
		case 1:
			routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, 0));
			break;
		default:
			routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo, 0));
			break;
		}
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		// Success means rCode 0 and at least one path; anything else shows the no-route toast. The
		// drive and walk callbacks use the same test.
		if (rCode == 0 && result != null && !result.getPaths().isEmpty()) {
			new RouteDrawer(this).drawBusRoute(mapView, routeLineLayer, routeMarkerLayer, routeRequest, result);
		} else {
			Toast.makeText(this, R.string.NoRoute, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		if (rCode == 0 && result != null && !result.getPaths().isEmpty()) {
			new RouteDrawer(this).drawDriveRoute(mapView, routeLineLayer, routeMarkerLayer, routeRequest, result);
		} else {
			Toast.makeText(this, R.string.NoRoute, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
		if (rCode == 0 && result != null && !result.getPaths().isEmpty()) {
			new RouteDrawer(this).drawWalkRoute(mapView, routeLineLayer, routeMarkerLayer, routeRequest, result);
		} else {
			Toast.makeText(this, R.string.NoRoute, Toast.LENGTH_SHORT).show();
		}
	}

	/** Input tips for the search box, answered into it by InputTipsListener. */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Whitespace-only input sends no request; any other change sends a new tips request.
		String keyword = s.toString().trim();
		if (keyword.length() > 0) {
			new Inputtips(this, new InputTipsListener(this)).requestInputtips(keyword, "");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// For the orientation sensor, values[0] is the azimuth in degrees. It is used only when
		// the next fix is drawn.
		deviceAzimuth = event.values[0];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	boolean isActivated() {
		return new LicenseChecker(this).isActivated();
	}

	boolean isNetworkAvailable() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Having no active network gives null, which counts as unavailable.
		return info != null && info.isConnected();
	}

	void showActivateDialog() {
		// Refreshes the points balance before showing dialog 2.
		AppConnect.getInstance(this).getPoints(this);
		showDialog(2);
	}

	/** Writes the key file under .AndroidSys on external storage. */
	void writeKeyFile(String name, String content) throws Exception {
		// FileOutputStream throws if the .AndroidSys directory does not exist; the bytes use the
		// platform's default charset.
		FileOutputStream out = new FileOutputStream(new File(
				Environment.getExternalStorageDirectory() + "/.AndroidSys/" + name));
		try {
			out.write(content.getBytes());
		} finally {
			out.close();
		}
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// Stored for dialog 1's message.
		points = pointTotal;
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		points = 0;
	}

	@Override
	public Dialog onCreateDialog(int id) {
		// Managed dialogs are built once per id and then reused, which is why dialog 1's balance
		// is filled in by onPrepareDialog.
		switch (id) {
		case 1:
			return new AlertDialog.Builder(this).setCancelable(false).setTitle("提示")
					.setMessage("下载推荐应用免费获取积分。\n试用期已到，仅需100积分即可继续使用！")
					.setPositiveButton("继续使用", new PointsDialogListener(this))
					.setNeutralButton("马上下载", new NetworkDialogListener(this))
					.setNegativeButton("取消", new EmptyDialogListener2(this)).create();
		case 2:
			return new AlertDialog.Builder(this).setCancelable(false).setTitle("提示")
					.setMessage("软件试用期已到！您可以通过\"充值购买\"或下载应用软件免费\"赚取积分\"的方式继续使用本软件！")
					.setPositiveButton("充值购买", new OpenCzzxListener(this))
					.setNeutralButton("赚取积分", new ShowDialogListener(this))
					.setNegativeButton("取消", new EmptyDialogListener(this)).create();
		default:
			return null;
		}
	}

	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		// Rewrites the message with the points balance at the moment of this showing.
		if (id == 1) {
			((AlertDialog) dialog).setMessage("当前用户积分" + points
					+ "。\n下载推荐应用免费获取积分。\n试用期已到，仅需100积分即可继续使用！");
		}
	}
}
