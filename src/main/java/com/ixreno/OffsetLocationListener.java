/*
 * Handles AMap fixes for the owning GpsService. Every fix is rebroadcast, and fixes passing the
 * accuracy and distance filters are appended to the track table named in preferences. On the first
 * usable fix, the reference point and running total are restored from this listener's newest
 * tagged row, or the fix is stored as a fresh start.
 */
package com.ixreno;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.database.TrackDatabase;

import java.util.Calendar;
import java.util.Locale;

//高德定位监听器，广播偏移坐标并记录轨迹
class OffsetLocationListener implements AMapLocationListener {
	final GpsService outer;
	// This stream's own reference point and distance (255: none yet), apart from the GPS stream's.
	double lastLatitude = 255, lastLongitude = 255, totalDistance;

	OffsetLocationListener(GpsService outer){
		this.outer = outer;
	}

	/**
	 * The interface requires this callback, but plain Location fixes are ignored.
	 */
	@Override
	public void onLocationChanged(Location location) {
		;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// This broadcast goes out for every fix, before and regardless of the recording filters
		// below.
		final Intent intent = new Intent();
		intent.putExtra("OffsetLat", location.getLatitude());
		intent.putExtra("OffsetLng", location.getLongitude());
		intent.putExtra("OffsetAltitude", location.getAltitude());
		intent.putExtra("OffsetAccury", location.getAccuracy());
		intent.putExtra("OffsetTime", location.getTime());
		intent.putExtra("OffsetSpeed", location.getSpeed());
		intent.putExtra("OffsetBearing", location.getBearing());
		intent.setAction("com.ixreno.GpsService.offset");  
		outer.sendBroadcast(intent);

		// 保存轨迹
		String sp_name = outer.getPackageName() + "_preferences";
		SharedPreferences sp = outer.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        String db_name = sp.getString("TrackerName", "tracker");

        // The default name "tracker" means nothing is recorded; ResetTrackerListener writes this
        // value.
        if(!db_name.equals("tracker")){
            float max_accuracy = sp.getFloat("MaxAccuracy", 15);
            // Accuracy must lie strictly between 0 and MaxAccuracy, which defaults to 15, so a fix
            // reporting 0 or exactly 15 is dropped.
            if(location.getAccuracy() > 0 && location.getAccuracy() < max_accuracy){
                // This is above 200 only while the 255 sentinel is set, that is, before this
                // listener has a reference point.
                if(lastLatitude > 200){
                    TrackDatabase mDatabase = new TrackDatabase(outer.context);
                    mDatabase.open();
                    mDatabase.setTableName(db_name);

                    // Walks back from the last row to the newest row carrying this listener's tag
                    // and resumes its point and total; rows with missing or unparsable columns are
                    // skipped by the empty catch.
                    Cursor cursor = mDatabase.query(db_name);
                    if(cursor != null){
                        if(cursor.moveToLast()){
                            do{
                                try{
                                    String isoffset = cursor.getString(cursor.getColumnIndex("isoffset"));
                                    if(isoffset.equals("偏移地图")){
                                        lastLatitude = Double.valueOf(cursor.getString(cursor.getColumnIndex("lat")));
                                        lastLongitude = Double.valueOf(cursor.getString(cursor.getColumnIndex("lng")));
                                        totalDistance = Double.valueOf(cursor.getString(cursor.getColumnIndex("distance")));
                                        break;
                                    }
                                }catch(Exception e){
                                }
                            }while(cursor.moveToPrevious());
                        }

                        // The current fix is stored, as a start point with distance 0, only when
                        // no tagged row exists; a restored reference does not store this fix.
                        if(lastLatitude > 200){
                            lastLatitude = location.getLatitude();
                            lastLongitude = location.getLongitude();
                            totalDistance = 0;

                            Calendar cal = Calendar.getInstance(Locale.getDefault());
                            // The default zone's raw offset is subtracted from the fix time, so at
                            // UTC+8 that is 28,800,000 ms; daylight saving is not included.
                            long time_stamp = location.getTime() - cal.get(Calendar.ZONE_OFFSET);

                            mDatabase.insert(db_name, time_stamp, location.getLatitude(), location.getLongitude(),
                                    location.getAltitude(), location.getBearing(), location.getAccuracy(),
                                    location.getSpeed(), totalDistance, "偏移地图", "0", "");
                        }
                        cursor.close();
                        mDatabase.close();
                    }else{
                        lastLatitude = location.getLatitude();
                        lastLongitude = location.getLongitude();
                        totalDistance = 0;

                        Calendar cal = Calendar.getInstance(Locale.getDefault());
                        long time_stamp = location.getTime() - cal.get(Calendar.ZONE_OFFSET);

                        mDatabase.insert(db_name, time_stamp, location.getLatitude(), location.getLongitude(),
                                location.getAltitude(), location.getBearing(), location.getAccuracy(),
                                location.getSpeed(), totalDistance, "偏移地图", "0", "");
                        mDatabase.close();
                    }
                }else{
                    float min_distance = sp.getFloat("MinDistance", 20);
                    float distance[] = new float[1];
                    // distanceBetween writes the distance in meters into distance[0].
                    AMapLocation.distanceBetween(lastLatitude, lastLongitude, location.getLatitude(), location.getLongitude(), distance);
                    // The distance is measured from the last stored point. With MinDistance 20, a
                    // fix 15 m away is skipped and the reference stays. A fix 25 m away adds 25 to
                    // totalDistance, is inserted and becomes the new reference.
                    if(distance[0] > min_distance){
                        totalDistance += distance[0];

                        TrackDatabase mDatabase = new TrackDatabase(outer.context);
                        mDatabase.open();
                        mDatabase.setTableName(db_name);

                        Calendar cal = Calendar.getInstance(Locale.getDefault());
                        long time_stamp = location.getTime() - cal.get(Calendar.ZONE_OFFSET);

                        mDatabase.insert(db_name, time_stamp, location.getLatitude(), location.getLongitude(),
                                location.getAltitude(), location.getBearing(), location.getAccuracy(),
                                location.getSpeed(), totalDistance, "偏移地图", "0", "");

                        // 重新记录参考点
                        lastLatitude = location.getLatitude();
                        lastLongitude = location.getLongitude();
                        mDatabase.close();
                    }
                }
            }
        }
	}

	@Override
	public void onProviderDisabled(String provider) {
		;
	}

	@Override
	public void onProviderEnabled(String provider) {
		;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		;
	}
}
