/*
 * Redraws the navigation overlay on each update call. It clears the previous line and target
 * marker, then either shows the no-waypoint text or gets distance and bearing from
 * Location.distanceBetween and fills the text. After that it draws a line and the one reused
 * marker in the base layer's projection. Both points are shifted into offset coordinates first
 * when MapOffsetChecker reports an offset map.
 */
package com.ixreno;

import android.content.Context;
import android.location.Location;
import android.widget.TextView;

import com.renvinor.MapView;
import com.renvinor.components.Color;
import com.renvinor.components.MapPos;
import com.renvinor.geometry.Line;
import com.renvinor.geometry.Marker;
import com.renvinor.projections.EPSG3857;
import com.renvinor.projections.Projection;
import com.renvinor.style.LineStyle;
import com.renvinor.style.MarkerStyle;
import com.renvinor.ui.DefaultLabel;
import com.renvinor.utils.UnscaledBitmapLoader;
import com.renvinor.vectorlayers.GeometryLayer;
import com.renvinor.vectorlayers.MarkerLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The navigation items: a line from the position to the current waypoint, a marker on the
 * waypoint, and in the navigation view the distance and bearing to it, the altitude and the
 * distance travelled. Positions are WGS84; a target latitude of -1000 means no waypoint.
 */
class NaviItems {
	final Context context;
	final GeometryLayer lineLayer;
	final MarkerLayer markerLayer;
	final TextView textView;
	final Marker targetMarker;
	final LineStyle lineStyle = LineStyle.builder().setWidth(0.03f)
			.setColor(Color.argb(0xFF, 0x00, 0xA0, 0x00)).build();

	NaviItems(Context context, GeometryLayer lineLayer, MarkerLayer markerLayer, TextView textView) {
		this.context = context;
		this.lineLayer = lineLayer;
		this.markerLayer = markerLayer;
		this.textView = textView;
		// This one marker is built once and moved on every update, so removing it and adding it
		// again never leaves duplicates on the layer.
		targetMarker = new Marker(new MapPos(0, 0), null, MarkerStyle.builder().setBitmap(UnscaledBitmapLoader
				.decodeResource(context.getResources(), R.drawable.navi_target)).setSize(0.5f).build(), null);
		targetMarker.setLabel(new DefaultLabel(context.getString(R.string.NaviTarget)));
	}

	void update(MapView mapView, double lat, double lng, double targetLat, double targetLng,
			double altitude, double distance) {
		lineLayer.clear();
		markerLayer.remove(targetMarker);
		// Any value below -200 counts as no waypoint, so the -1000 value stops here, after the old
		// line and marker are already gone.
		if (targetLat < -200) {
			textView.setText(R.string.NoWaypoint);
			return;
		}
		float[] result = new float[2];
		Location.distanceBetween(lat, lng, targetLat, targetLng, result);
		// result[0] is in metres and result[1] is the initial bearing from -180 to 180. Adding 360
		// and taking the remainder maps it to 0 to 360, so -90 gives 270. Locale.US keeps a dot as
		// the decimal separator.
		textView.setText(String.format(Locale.US, context.getString(R.string.NaviFormat),
				result[0], (result[1] + 360) % 360, altitude, distance));

		double[] from = { lat, lng };
		double[] to = { targetLat, targetLng };
		if (new MapOffsetChecker(context).isMapOffset()) {
			CoordinateConverter converter = new CoordinateConverter();
			converter.convertGpsToAMap(lat, lng, from);
			converter.convertGpsToAMap(targetLat, targetLng, to);
		}
		Projection proj;
		try {
			proj = mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception e) {
			proj = new EPSG3857();
		}
		List<MapPos> line = new ArrayList<MapPos>();
		// fromWgs84 takes longitude first, so index 1 comes before index 0.
		line.add(proj.fromWgs84(from[1], from[0]));
		line.add(proj.fromWgs84(to[1], to[0]));
		lineLayer.add(new Line(line, null, lineStyle, null));
		targetMarker.setMapPos(line.get(1));
		markerLayer.add(targetMarker);
	}
}
