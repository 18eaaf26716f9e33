/*
 * Builds the route form and holds its state in fields: the mode, the start and end names and
 * coordinates, and my position. onCreate wires the buttons to listener classes that receive this
 * activity, and reads my position from MainMapActivity.instance. onActivityResult later fills
 * either end from a picked POI.
 */
package com.ixreno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Route planning: a start and an end (my position or a POI from SearchPoiActivity) and a mode
 * (0 bus, 1 drive, 2 walk), answered to the map as "MapRoute". Positions are map-service (offset)
 * coordinates; 255 means none. An offline map has no route search.
 */
public class MapRouteActivity extends Activity {
	Context context;
	View focusView;
	TextView startNameView, endNameView;
	TextView[] modeViews;
	double startLat = 255, startLng = 255, endLat = 255, endLng = 255;
	double myLat = 255, myLng = 255;
	String startName, endName;
	int routeMode = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maproute);
		context = this;
		focusView = findViewById(R.id.MapLinearLayout);
		startNameView = (TextView) findViewById(R.id.textViewFrom);
		endNameView = (TextView) findViewById(R.id.textViewTo);
		// A fresh form names my position as the start even though the start coordinates are still
		// 255; the end shows only the input hint.
		startName = getString(R.string.MyPosition);
		endName = getString(R.string.FirstInputHint);
		startNameView.setText(startName);
		endNameView.setText(endName);
		modeViews = new TextView[] { (TextView) findViewById(R.id.bus), (TextView) findViewById(R.id.car),
				(TextView) findViewById(R.id.onfoot) };
		modeViews[0].setOnClickListener(new RouteModeZeroClickListener(this));
		modeViews[1].setOnClickListener(new RouteModeOneClickListener(this));
		modeViews[2].setOnClickListener(new RouteModeTwoClickListener(this));
		setRouteMode(0);
		findViewById(R.id.back).setOnClickListener(new RouteCloseClickListener(this));
		findViewById(R.id.exchange).setOnClickListener(new RouteSwapClickListener(this));
		View fromMore = findViewById(R.id.FromMore);
		View toMore = findViewById(R.id.ToMore);
		View confirm = findViewById(R.id.Route);
		String offline = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE)
				.getString("isOffline", "系统预设");
		// Only the offline-map value installs the listeners that refuse. Any other value,
		// including the default when the key is absent, keeps the search and confirm listeners.
		if (offline.equals("离线地图")) {
			fromMore.setOnClickListener(new RouteUnsupportedClickListener(this));
			toMore.setOnClickListener(new RouteUnsupportedClickListener(this));
			confirm.setOnClickListener(new RouteUnavailableClickListener(this));
		} else {
			fromMore.setOnClickListener(new RouteSearchStartClickListener(this));
			toMore.setOnClickListener(new RouteSearchEndClickListener(this));
			confirm.setOnClickListener(new RouteConfirmClickListener(this));
		}
		// My position is the map's last fix in offset coordinates.
		MainMapActivity map = MainMapActivity.instance;
		// A latitude under 200 marks a real fix, since 255 means none. The offset fix is used
		// first; otherwise a raw GPS fix is converted into offset[0] and offset[1]. With no map
		// instance or no fix, myLat and myLng stay 255.
		if (map != null && map.lastOffsetLatitude < 200) {
			myLat = map.lastOffsetLatitude;
			myLng = map.lastOffsetLongitude;
		} else if (map != null && map.lastLatitude < 200) {
			double[] offset = new double[2];
			new CoordinateConverter().convertGpsToAMap(map.lastLatitude, map.lastLongitude, offset);
			myLat = offset[0];
			myLng = offset[1];
		}
	}

	/** Marks the chosen mode. */
	void setRouteMode(int mode) {
		routeMode = mode;
		// Only the view at index mode is selected and given the opaque colour; the others turn
		// transparent.
		for (int i = 0; i < modeViews.length; i++) {
			modeViews[i].setSelected(i == mode);
			modeViews[i].setBackgroundColor(i == mode ? 0xFF3080E0 : 0x00000000);
		}
	}

	/** SearchPoiActivity always answers with result code 2: the request code says which end. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one without PoiOffset, leaves both ends unchanged; the result code
		// itself is not checked.
		if (data == null || data.getSerializableExtra("PoiOffset") == null) {
			return;
		}
		HashMap poi = (HashMap) data.getSerializableExtra("PoiOffset");
		// Request code 10 fills the start, 11 fills the end, and other codes are ignored; the name
		// view changes together with the coordinates.
		if (requestCode == 10) {
			startName = (String) poi.get("name");
			startLat = (Double) poi.get("OffsetLat");
			startLng = (Double) poi.get("OffsetLng");
			startNameView.setText(startName);
		} else if (requestCode == 11) {
			endName = (String) poi.get("name");
			endLat = (Double) poi.get("OffsetLat");
			endLng = (Double) poi.get("OffsetLng");
			endNameView.setText(endName);
		}
	}
}
