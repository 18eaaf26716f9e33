package com.ixreno;

import android.content.Context;

import com.renvinor.MapView;
import com.renvinor.components.Color;
import com.renvinor.components.MapPos;
import com.renvinor.geometry.Line;
import com.renvinor.geometry.Marker;
import com.renvinor.projections.EPSG3857;
import com.renvinor.projections.Projection;
import com.renvinor.style.LineStyle;
import com.renvinor.style.MarkerStyle;
import com.renvinor.utils.UnscaledBitmapLoader;
import com.renvinor.vectorlayers.GeometryLayer;
import com.renvinor.vectorlayers.MarkerLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the position on the map: an arrow turned by the given rotation and a circle of the fix's
 * accuracy, at the offset coordinates on an offset map and at the true ones otherwise.
 */
class LocationOverlay {
	final Context context;
	final MarkerLayer markerLayer;
	final GeometryLayer accuracyLayer;
	final Marker marker;
	final LineStyle circleStyle = LineStyle.builder().setWidth(0.02f)
			.setColor(Color.argb(0xFF, 0x20, 0x60, 0xFF)).build();

	LocationOverlay(Context context, MarkerLayer markerLayer, GeometryLayer accuracyLayer) {
		this.context = context;
		this.markerLayer = markerLayer;
		this.accuracyLayer = accuracyLayer;
		marker = new Marker(new MapPos(0, 0), null, MarkerStyle.builder().setBitmap(UnscaledBitmapLoader
				.decodeResource(context.getResources(), R.drawable.map_location)).setSize(0.5f).build(), null);
	}

	/** Latitudes of 200 and more are "no fix": an offset map then offsets the true position itself. */
	void draw(MapView mapView, double lat, double lng, double offsetLat, double offsetLng, float accuracy,
			float rotation) {
		double[] pos = { lat, lng };
		if (new MapOffsetChecker(context).isMapOffset()) {
			if (offsetLat < 200) {
				pos[0] = offsetLat;
				pos[1] = offsetLng;
			} else {
				new CoordinateConverter().convertGpsToAMap(lat, lng, pos);
			}
		}
		Projection proj;
		try {
			proj = mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception e) {
			proj = new EPSG3857();
		}
		markerLayer.clear();
		accuracyLayer.clear();
		marker.setMapPos(proj.fromWgs84(pos[1], pos[0]));
		marker.setRotation(rotation);
		markerLayer.add(marker);
		// A circle of 36 sides, metres turned into degrees at this latitude.
		List<MapPos> circle = new ArrayList<MapPos>();
		for (int i = 0; i <= 36; i++) {
			double angle = Math.toRadians(i * 10);
			double dLat = accuracy * Math.cos(angle) / 111320.0;
			double dLng = accuracy * Math.sin(angle) / (111320.0 * Math.cos(Math.toRadians(pos[0])));
			circle.add(proj.fromWgs84(pos[1] + dLng, pos[0] + dLat));
		}
		accuracyLayer.add(new Line(circle, null, circleStyle, null));
	}
}
