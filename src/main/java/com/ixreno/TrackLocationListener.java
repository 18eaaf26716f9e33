/*
 * Receives location fixes for the service, broadcasts every fix, and appends accepted fixes to the
 * table named by TrackerName. A fix is stored only when a named track is active and its accuracy
 * is positive and below MaxAccuracy, which defaults to 15. The first accepted fix after a reset
 * either restores the newest stored point from the table or, if none is found, is itself stored
 * with a distance of 0. Later fixes are stored only when they lie more than MinDistance metres
 * from the last stored point; the default is 20. lastLatitude, lastLongitude and totalDistance
 * live on the service and carry over between calls.
 */
package com.ixreno;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.database.TrackDatabase;

import java.util.Calendar;
import java.util.Locale;

class TrackLocationListener implements LocationListener {
	
	final GpsService owner;
	TrackLocationListener(GpsService owner) {
		this.owner = owner;
	}
	@Override
	public void onLocationChanged(Location location) {

		// Every fix is broadcast before any filtering, so receivers get positions even when
		// nothing is being recorded.
		Intent it=new Intent();
		it.putExtra("TrueLat", location.getLatitude());
		it.putExtra("TrueLng", location.getLongitude());
		it.putExtra("TrueAltitude", location.getAltitude());
		it.putExtra("TrueAccury", location.getAccuracy());
		it.putExtra("TrueTime", (long)location.getTime());
		it.putExtra("TrueSpeed", location.getSpeed());
		it.putExtra("TrueBearing", location.getBearing());
		it.setAction("com.ixreno.GpsService.true");
		owner.sendBroadcast(it);
		
		
		String prefs_name = owner.getPackageName() + "_preferences";
		SharedPreferences settings = owner.getSharedPreferences(prefs_name, 0);
		String tn = settings.getString("TrackerName", "tracker");
		// The bare prefix means no track is active, so nothing is written.
		if (tn.equals("tracker")) {
			return;
		}
		float max_accurcy = settings.getFloat("MaxAccuracy", 15);
		// An accuracy of 0 is rejected, and so is exactly 15.0 under the default limit, because
		// both tests are strict.
		if (location.getAccuracy() > 0 && location.getAccuracy() < max_accurcy) {
			// a latitude above 200 means no previous point is known yet
			if (owner.lastLatitude > 200) {				
				TrackDatabase tracktb = new TrackDatabase(owner . context);
		
				tracktb.open();
				tracktb . createTable(tn);
				Cursor c = tracktb.queryPoints(tn);
				
				if (c != null) {
					// Walks backwards from the newest row to find the most recent point whose
					// isoffset column holds the marker string this listener writes.
					if (c.moveToLast()) {
						do {
							try {
								// A row with missing or unparsable values throws, is skipped by
								// the empty catch, and the loop moves on to the previous row.
								String io = c.getString(c.getColumnIndex("isoffset"));
								if (io.equals("无偏移地图")) {
									owner.lastLatitude = Double.valueOf(c.getString(c.getColumnIndex("lat")));
									owner.lastLongitude = Double.valueOf(c.getString(c.getColumnIndex("lng")));
									owner.totalDistance = Double.valueOf(c.getString(c.getColumnIndex("distance")));
									break;
								}
							} catch(Exception ex) {
								
							}
						} while (c.moveToPrevious());
					}	

					// A latitude still above 200 means no usable row was found, so this fix starts
					// the track with a distance of 0.
					if (owner.lastLatitude > 200) {
						owner.lastLatitude = location.getLatitude();
						owner.lastLongitude = location.getLongitude();
						owner.totalDistance = 0;
						Calendar cl = Calendar.getInstance(Locale.getDefault());
						// ZONE_OFFSET is the raw zone offset in milliseconds, without daylight
						// saving. For example, at UTC+8 the stored time is 28800000 ms earlier
						// than the fix time.
						long zoneOffset = cl.get(cl.ZONE_OFFSET);
						long time = location.getTime() - zoneOffset;
						tracktb.insertPoint(tn,time, 
								location.getLatitude(), location.getLongitude(), 
								location.getAltitude(), location.getBearing(), 
								location.getAccuracy(), location.getSpeed(), 
								owner.totalDistance, "无偏移地图", "0", "");
					}	
					c.close();
					tracktb . close();
				} else {
					// With no cursor, the fix is stored directly as the first point.
					owner.lastLatitude = location.getLatitude();
					owner.lastLongitude = location.getLongitude();
					owner.totalDistance = 0;
					Calendar cl = Calendar.getInstance(Locale.getDefault());
					long zoneOffset = cl.get(cl.ZONE_OFFSET);
					long time = location.getTime() - zoneOffset;
					tracktb.insertPoint(tn,time, 
							location.getLatitude(), location.getLongitude(), 
							location.getAltitude(), location.getBearing(), 
							location.getAccuracy(), location.getSpeed(), 
							owner.totalDistance, "无偏移地图", "0", "");				
				}
				tracktb . close();
			} else {
				float min_dis = settings.getFloat("MinDistance", 20);
				float[] dis = new float[1];
				// distanceBetween writes the distance in metres into dis[0]. With the default
				// limit of 20, a gap of 25 m adds 25 to totalDistance and stores the point. A gap
				// of 18 m is dropped and the reference point stays put, so slow drift builds up
				// until it passes the limit.
				Location.distanceBetween(owner.lastLatitude, owner.lastLongitude,
						location.getLatitude(), location.getLongitude(), dis);
				if (dis[0] > min_dis) {
					owner.totalDistance += dis[0];
					
					TrackDatabase tracktb = new TrackDatabase(owner . context);
					tracktb . open();
					tracktb . createTable(tn);
					Calendar cl = Calendar.getInstance(Locale.getDefault());
					long zoneOffset = cl.get(cl.ZONE_OFFSET);
					long time = location.getTime() - zoneOffset;
					tracktb.insertPoint(tn,time, 
							location.getLatitude(), location.getLongitude(), 
							location.getAltitude(), location.getBearing(), 
							location.getAccuracy(), location.getSpeed(), 
							owner.totalDistance, "无偏移地图", "0", "");				
	
					// The reference point moves only when a point is stored, so distances are
					// always measured from the last stored point.
					owner.lastLatitude = location.getLatitude();
					owner.lastLongitude = location.getLongitude();
	
					tracktb . close();
				}
			}
		}
		
	}

	/**
	 * Provider and status changes are ignored; only location fixes drive recording.
	 */
	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}
	
	

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

}
