/*
 * Estimates how many meters the map's visible width covers, and from that how many screen pixels
 * show one meter.
 */
package com.ixreno;

import android.location.Location;

import com.renvinor.MapView;
import com.renvinor.components.MapPos;
import com.renvinor.projections.Projection;

public class MapScaleCalculator {
	
	public float metersAcrossScreen(MapView mapView, Projection proj) {
		// Both points use y = getHeight(), so the distance is measured along the bottom edge, from
		// the left corner to the right one.
		MapPos topleft = mapView.screenToWorld(0, mapView.getHeight());
		MapPos bottomright = mapView.screenToWorld(mapView.getWidth(),
				mapView.getHeight());
		float[] result = new float[3];
		// The y value of toWgs84 (latitude) is passed before x (longitude); result[0] receives the
		// distance in meters.
		Location.distanceBetween(
				proj.toWgs84(topleft.x, topleft.y).y,
				proj.toWgs84(topleft.x, topleft.y).x,
				proj.toWgs84(bottomright.x, bottomright.y).y,
				proj.toWgs84(bottomright.x, bottomright.y).x, result);		

		return result[0];
	}

	public float pixelsPerMeter(MapView mapView, Projection proj) {
		// For example, a 1080 px view spanning 540 m gives 2.0.
		return mapView.getWidth() / metersAcrossScreen(mapView, proj);
	}
}
