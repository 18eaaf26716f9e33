/*
 * On click, records the activity's last recorded fix through PointRecorder into the record point
 * and label layers. When recordLatitude is above 180, the fix is not yet usable, so it shows a
 * try-later message instead.
 */
package com.ixreno;

import android.view.View;
import android.widget.Toast;

import com.selnevio.points.PointRecorder;

/**
 * Records the current fix as an offline point with altitude, accuracy and fix time.
 */
class OfflineNavigationClickListener implements View.OnClickListener
{
	final MainMapActivity activity;
	OfflineNavigationClickListener(MainMapActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View view) 
	{
	    try
	    {
	    	if (activity.recordLatitude > 180 )//当前点不可信
	    	{
	    		Toast.makeText(MainMapActivity.instance,R.string.AcqLater,Toast.LENGTH_SHORT).show();
	    	}
	    	else
	    	{
	    		//添加离线数据点采集
	    		PointRecorder recorder=new PointRecorder(MainMapActivity.instance);
	    		recorder.recordPoint(activity.mapView, activity.recordPointLayer, activity.recordLabelLayer,
				activity.recordLatitude, activity.recordLongitude, activity.recordAltitude, activity.recordAccuracy, activity.recordTime);
	    	}
	    }
	    catch(Exception e)
	    {     
	    	// Any failure while recording is shown to the user as the exception text instead of
	    	// being thrown on.
	    	Toast.makeText(MainMapActivity.instance,e.toString(),Toast.LENGTH_SHORT).show();
	    }
	    
	}
}
