/*
 * Puts one point-of-interest marker on a marker layer, replacing whatever the layer held, and can
 * also center the map on it. The POI map supplies the label text and an offset latitude/longitude.
 * Whether those raw offset values or the result of CoordinateConverter.reverseAMapOffset become
 * the position depends on what MapOffsetChecker reports.
 */
package com.ixreno;

import android.content.Context;

import com.renvinor.MapView;
import com.renvinor.components.MapPos;
import com.renvinor.geometry.Marker;
import com.renvinor.projections.EPSG3857;
import com.renvinor.projections.Projection;
import com.renvinor.ui.DefaultLabel;
import com.renvinor.vectorlayers.MarkerLayer;

import java.util.HashMap;

public class MarkerPlacer {
	Context context;

	MarkerPlacer(Context context) {
		this.context = context;
	}

	public void placeMarker(MapView mapView, MarkerLayer myMarkerLayer,
			Marker marker, HashMap poiHashMap, boolean isCenter) {
		Projection map;
		try {
			// If reading the base layer's projection throws for any reason, EPSG3857 is used
			// instead, so placement still goes ahead.
			map = mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception e) {
			map = new EPSG3857();
		}
		// The layer is cleared before adding, so afterwards it holds only this marker.
		myMarkerLayer.clear();
		String name = (String) poiHashMap.get("name");
		String address = (String) poiHashMap.get("address");

		// The unboxing casts throw if a key is missing (NullPointerException) or holds a
		// non-Double (ClassCastException).
		double origLantitude = (Double) poiHashMap.get("OffsetLat");
		double origLongtitude = (Double) poiHashMap.get("OffsetLng");
		double[] coord = new double[2];
		CoordinateConverter convertor = new CoordinateConverter();
		convertor.reverseAMapOffset(origLantitude, origLongtitude, coord);
		double lantitude = coord[0];
		double longtitude = coord[1];
		MapPos myPos;
		if (new MapOffsetChecker(context).isMapOffset()) {
			// fromWgs84 takes longitude first, so each pair is passed in the reverse of its
			// latitude-first order.
			myPos = map.fromWgs84(origLongtitude, origLantitude);
		} else {
			myPos = map.fromWgs84(longtitude, lantitude);
		}

		if (isCenter) {
			mapView.setFocusPoint(myPos);
		}
		DefaultLabel markerLabel = new DefaultLabel(name + ">>", address);
		marker.setMapPos(myPos);
		marker.setLabel(markerLabel);
		myMarkerLayer.add(marker);
	}
}
