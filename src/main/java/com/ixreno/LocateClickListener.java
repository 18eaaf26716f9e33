/*
 * Click handler that centres the map on the current position and refreshes the navigation readout
 * for the current target.
 */
package com.ixreno;

import android.view.View;

import com.renvinor.projections.EPSG3857;
import com.renvinor.projections.Projection;

class LocateClickListener implements View.OnClickListener {	
MainMapActivity activity;    
LocateClickListener(MainMapActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	
	// Only latitudes below 200 pass; real latitudes lie within ±90, so a value of 200 or more
	// skips the whole update.
	if (activity.currentLat < 200){
    		
		Projection proj;
		// If the base layer or its projection cannot be read, any exception falls back to
		// EPSG:3857 (web Mercator) for converting the WGS84 position.
		try {
			proj = activity.mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception ex) {
			proj = new EPSG3857();
		}
		activity.mapView.setFocusPoint(proj.fromWgs84(activity.currentLng,  activity.currentLat));
    		
		// In navi mode "1" the distance argument is 0.0; otherwise it is the saved distance plus
		// the current track distance.
		if (activity.naviMode.equals("1")){
			activity.naviItems.update(activity.mapView, activity.currentLat, activity.currentLng, activity.targetLat, 
					activity.targetLng, activity.currentAltitude, 0.0);				
		}else{
			activity.naviItems.update(activity.mapView, activity.currentLat, activity.currentLng, activity.targetLat, 
					activity.targetLng, activity.currentAltitude, activity.savedDistance+activity.trackDistance);
		}
	}
}
}
