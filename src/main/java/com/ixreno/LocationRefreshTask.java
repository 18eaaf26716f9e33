/*
 * Periodic task run on the service's handler: it reads the "isKill" flag from the app's
 * package-named preferences, then either re-registers location updates or shuts the service down,
 * and finally schedules itself again.
 */
package com.ixreno;

import android.content.SharedPreferences;
import android.util.Log;

class LocationRefreshTask implements Runnable {
	final GpsService service;

    LocationRefreshTask(GpsService service) {
        this.service = service;
    }
    
	@Override
	public void run() {
		// Builds the file name "<package>_preferences", the same name the other classes here use
		// to read and write settings.
		String prefsName = (new StringBuilder(String.valueOf(service.getPackageName())))
				.append("_preferences").toString();
		SharedPreferences mPrefs = service.getSharedPreferences(prefsName, 0);
		service.isKill = mPrefs.getBoolean("isKill", false);
		
		if (!service.isKill){
			try {
				service.locationManager.removeUpdates(service.locationListener);
				service.locationManager.destory();
				// After removing and destroying the old registration, this re-registers the
				// listener on the "lbs" provider with a 100 ms interval and zero minimum distance.
				service.locationManager.requestLocationUpdates("lbs", 100, 0.0f, service.locationListener);
			} catch (Exception exception) {
				Log.e("定时清空Amap时出错！！！", exception.toString());
			}
		} else {
			service.shutdown();
		}
		
		// Runs in both branches, so the task reposts itself every 200000 ms (200 s) whatever the
		// flag says.
		service.handler.postDelayed(this, 200000);
	}
}
