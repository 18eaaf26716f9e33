/*
 * Resets the view by setting the compass and map rotation to 0 and the tilt to 90. It then redraws
 * the location marker when a fix exists, that is, when lastLatitude is below 200.
 */
package com.ixreno;

import android.view.View;

class ResetNorthClickListener implements View.OnClickListener
{
	final MainMapActivity activity;
	ResetNorthClickListener(MainMapActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View view) 
	{
		activity.updateCompass(0.0f);//指北针回正
		activity.mapView.setMapRotation(0.0f);//地图正北向
	    activity.mapView.setTilt(90.0f);//平视
	    if( activity.lastLatitude<200)
			activity.locationOverlay.draw(activity.mapView, activity.lastLatitude, activity.lastLongitude, activity.lastOffsetLatitude, activity.lastOffsetLongitude, activity.lastAccuracy, activity.mapRotation+ activity.deviceAzimuth);
	}
}
