/*
 * Converts a latitude and longitude to screen pixel coordinates on a MapView: it projects them
 * with the base layer's projection, falling back to EPSG3857 if that lookup throws, then calls
 * worldToScreen with z 0.
 */
package com.ixreno;

import com.renvinor.MapView;
import com.renvinor.components.MapPos;
import com.renvinor.projections.EPSG3857;
import com.renvinor.projections.Projection;

public class ScreenPoint{
	float offsetX=0;
	float offsetY=0;
	MapPos screenPos;
	public ScreenPoint(MapView mapView,double latitude,double longitude) {
		Projection proj = null;
		try {proj = mapView.getLayers().getBaseLayer().getProjection();}
		catch (Exception e) {proj = new EPSG3857();}
		MapPos pointPos = proj.fromWgs84(longitude, latitude);
		screenPos = mapView.worldToScreen(pointPos.x, pointPos.y, 0);
	}
	public float getScreenX(){
		return (float)screenPos.x;
	}
	public float getScreenY(){
		return (float)screenPos.y;
	}
}
