/*
 * Places a single point-of-interest marker on a map layer and labels it. updatePoiMarker positions
 * the marker from the item's offset or true coordinates, depending on MapOffsetChecker. When
 * LicenseChecker reports a license, the label uses PositionDisplay's formatted text; otherwise it
 * shows the offset latitude and longitude rounded to five decimals.
 */
package com.ixreno;

import android.content.Context;
import android.location.Location;
import android.widget.TextView;

import com.ixnora.LicenseChecker;
import com.renvinor.MapView;
import com.renvinor.geometry.Marker;
import com.renvinor.projections.EPSG3857;
import com.renvinor.projections.Projection;
import com.renvinor.ui.DefaultLabel;
import com.renvinor.vectorlayers.MarkerLayer;
import com.belretro.PositionDisplay;

import java.math.BigDecimal;
import java.util.HashMap;

public class PoiMarkerHelper {

	Context context;

	PoiMarkerHelper(Context context) {
		this.context = context;
	}
	
	/**
	 * Rounds half-up through BigDecimal; for example roundTo(39.123456, 5) gives 39.12346.
	 */
	private double roundTo(double value, int i) {
	    final int decimalPlaces = i;
	    BigDecimal bd = new BigDecimal(value);
	    bd = bd.setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP);
	    return bd.doubleValue();
	}
	
	public void updatePoiMarker(MapView mapView, MarkerLayer markerLayer, Marker marker, HashMap inPoiItem) {
		// Falls back to EPSG3857 if reading the base layer's projection throws.
		Projection proj = null;
		try {
		    proj = mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception ex) {
		    proj = new EPSG3857();
		}
		// Clearing first means the layer holds only this marker afterwards.
		markerLayer.clear();

		// The item must hold Double values under all four keys; a missing key fails when it is
		// unboxed.
		double inPoiLat = (Double) inPoiItem.get("PoiOffsetLat");
		double inPoiLng = (Double) inPoiItem.get("PoiOffsetLng");
		double inPoiTrueLat = (Double) inPoiItem.get("PoiTrueLat");
		double inPoiTrueLng = (Double) inPoiItem.get("PoiTrueLng");
		
		MapOffsetChecker mapOffsetChecker = new MapOffsetChecker(context); 
		// fromWgs84 takes longitude first, then latitude.
		if (mapOffsetChecker.isMapOffset())
			marker.setMapPos(proj.fromWgs84(inPoiLng, inPoiLat));
		else
			marker.setMapPos(proj.fromWgs84(inPoiTrueLng, inPoiTrueLat));
		
		DefaultLabel defaultLabel;
		
		LicenseChecker licenseChecker = new LicenseChecker(context);
		if(licenseChecker.isLicensed()) {
			PositionDisplay positionDisplay = new PositionDisplay(context, false, false);
			
			// The licensed label always uses the true coordinates, whichever position the marker
			// is drawn at.
			Location location = new Location("");
			location.setLatitude(inPoiTrueLat);
			location.setLongitude(inPoiTrueLng);
			
			TextView textView = new TextView(context);
			
			// WGS84 semi-major axis and flattening
			positionDisplay.updatePosition(location, textView, 6378137.0, 0.0033528106643315515);
			// The cast requires getText to return a String; the text is cut to its first three
			// lines, so five lines become three.
			String text = (String) textView.getText();
			String[] textArray = text.split("\n");
			if(textArray.length > 3) {
				text = textArray[0] + "\n" + textArray[1] + "\n" + textArray[2];
			}
			defaultLabel = new DefaultLabel(context.getString(R.string.InPoiName), text);
		} else {
			// B is the offset latitude and L the offset longitude, each rounded to five decimals.
			defaultLabel = new DefaultLabel(context.getString(R.string.InPoiName),
					context.getString(R.string.InPoiName_Text) + " B:" + roundTo(inPoiLat, 5) + "°, L:" + roundTo(inPoiLng, 5) + "°");
		}
		marker.setLabel(defaultLabel);
		markerLayer.add(marker);
	}
}
