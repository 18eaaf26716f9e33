/*
 * Redraws a route held by RouteTableStore as a line, per-point markers and text labels on three
 * caller-supplied layers. drawRoute reads the store's "true" positions, markers and labels, and
 * drawAlternateRoute reads the "offset" ones. Apart from that, the two methods do the same work.
 * Each call clears all three layers first, so repeated calls replace the drawn route rather than
 * stack copies.
 */
package com.ixreno;

import android.content.Context;

import com.renvinor.MapView;
import com.renvinor.components.Color;
import com.renvinor.components.MapPos;
import com.renvinor.geometry.Line;
import com.renvinor.geometry.Marker;
import com.renvinor.geometry.Text;
import com.renvinor.style.LineStyle;
import com.renvinor.vectorlayers.GeometryLayer;
import com.renvinor.vectorlayers.MarkerLayer;
import com.renvinor.vectorlayers.TextLayer;

import java.util.ArrayList;

public class RouteOverlay {

	Context context;

	RouteOverlay(Context context) {
		this.context = context;
	}

	public void drawRoute(MapView mapView, GeometryLayer routeLineLayer,
			MarkerLayer routeAnimationLayer, TextLayer routeLabelLayer) {

		GeometryLayer routeLayer = routeLineLayer;
		routeLayer.clear();
		routeAnimationLayer.clear();
		routeLabelLayer.clear();

		// An alpha of 0xFF makes the route line fully opaque.
		LineStyle style = LineStyle.builder().setWidth(0.05f)
				.setColor(Color.argb(0xFF, 0x85, 0x02, 0xFF)).build();

		RouteTableStore rts = new RouteTableStore(context);
		ArrayList<MapPos> routes = rts.getTruePositions(mapView);
		ArrayList<Marker> markers = rts.createTrueMarkers(mapView);
		ArrayList<Text> labels = rts.createTrueLabels(mapView);
		
		// With zero or one position there is no segment to draw, so only the markers and labels
		// are added.
		if (routes.size() > 1) {
			Line line = new Line(routes, null, style, null);
			routeLayer.add(line);
		}
		// Markers and labels are paired by index, so the label list needs at least as many entries
		// as the marker list, or get throws IndexOutOfBoundsException.
		for (int i = 0; i < markers.size(); i++) {
			routeAnimationLayer.add(markers.get(i));
			routeLabelLayer.add(labels.get(i));
		}
	}
	
	public void drawAlternateRoute(MapView mapView, GeometryLayer routeLineLayer,
			MarkerLayer routeAnimationLayer, TextLayer routeLabelLayer) {

		GeometryLayer routeLayer = routeLineLayer;
		routeLayer.clear();
		routeAnimationLayer.clear();
		routeLabelLayer.clear();

		LineStyle style = LineStyle.builder().setWidth(0.05f)
				.setColor(Color.argb(0xFF, 0x85, 0x02, 0xFF)).build();

		RouteTableStore rts = new RouteTableStore(context);
		// Only these three getters differ from drawRoute; the clearing, style and index pairing
		// are the same.
		ArrayList<MapPos> routes = rts.getOffsetPositions(mapView);
		ArrayList<Marker> markers = rts.createOffsetMarkers(mapView);
		ArrayList<Text> labels = rts.createOffsetLabels(mapView);

		if (routes.size() > 1) {
			Line line = new Line(routes, null, style, null);
			routeLayer.add(line);
		}
		for (int i = 0; i < markers.size(); i++) {
			routeAnimationLayer.add(markers.get(i));
			routeLabelLayer.add(labels.get(i));
		}
	}
}
