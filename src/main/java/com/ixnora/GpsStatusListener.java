/*
 * On each satellite-status event, counts the satellites in the location manager's current GPS
 * status and stores the count as text in the DetailActivity's satelliteLabel.
 * LocationUpdateListener appends that label to its status text on the next fix. Started, stopped
 * and first-fix events do nothing.
 */
package com.ixnora;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.Iterator;

/**
 * 卫星事件类
 */
class GpsStatusListener implements GpsStatus.Listener{
	final DetailActivity activity;
	GpsStatusListener(DetailActivity activity){
		this.activity=activity;
	}
	
	public void onGpsStatusChanged(int event) {
		int n;
		switch(event){
		case GpsStatus.GPS_EVENT_STARTED:
			break;
		case GpsStatus.GPS_EVENT_STOPPED:
			break;
		case GpsStatus.GPS_EVENT_FIRST_FIX:
			break;
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			GpsStatus gpss = activity.locationManager.getGpsStatus(null); 
			int maxSatellites = gpss.getMaxSatellites(); 
			Iterator<GpsSatellite> iters = gpss.getSatellites().iterator(); 
			n=0; 
			// The loop only counts; the satellite objects are not inspected, and counting stops
			// once n passes maxSatellites.
			while (iters.hasNext() && n <= maxSatellites) 
			{ 
			 GpsSatellite gpsS = iters.next(); 
			 n++;
			} 
						
			if(n<10)
			  activity.satelliteLabel="卫星:"+n+"颗  "; 
			else
			  activity.satelliteLabel="卫星:"+n+"颗"; 
			break;
		default:
			break;
		}
	}
}
