/*
 * Zooms the map out, then redraws the location marker so it matches the new scale, but only when a
 * fix exists, that is, when lastLatitude is below 200.
 */
package com.ixreno;

import android.view.View;

class ZoomOutClickListener implements View.OnClickListener
{
	final MainMapActivity activity;
	ZoomOutClickListener(MainMapActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View view) 
	{
		activity.mapView.zoomOut();
		//缩小后重绘位置标记
		if( activity.lastLatitude<200)
			activity.locationOverlay.draw(activity.mapView, activity.lastLatitude, activity.lastLongitude, activity.lastOffsetLatitude, activity.lastOffsetLongitude, activity.lastAccuracy, activity.mapRotation+ activity.deviceAzimuth);
				
	}
}
