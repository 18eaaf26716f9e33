/*
 * Feeds GPS updates into the adaptation screen. Each fix updates the time and accuracy labels,
 * stores latitude, longitude and accuracy, and sets locating so that matching is allowed.
 * Disabling or re-enabling the provider clears locating, so a new fix is needed before matching
 * again.
 */
package com.ixnora;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.text.SimpleDateFormat;

public class ManualLocationListener implements LocationListener {
	final ManualAdaptSet adaptSet;

	public ManualLocationListener(ManualAdaptSet activity){
		adaptSet = activity;
	}

	public void onLocationChanged(Location location) {
		if (location != null) {
			// The formatter uses the default time zone, so the label shows the fix time as local
			// clock time.
			SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
			String timeString = format.format(Long.valueOf(location.getTime()));
			adaptSet.gpsStatusText.setText(timeString);
			adaptSet.locationInfoText.setText(String.valueOf(location.getAccuracy()) + "m");
			adaptSet.currentLatitude = location.getLatitude();
			adaptSet.currentLongitude = location.getLongitude();
			adaptSet.locating = true;
			adaptSet.accuracy = location.getAccuracy();
		}
	}

	public void onProviderDisabled(String provider) {
		adaptSet.gpsStatusText.setText("GPS关闭");
		adaptSet.locationInfoText.setText("");
		adaptSet.locating = false;
	}

	public void onProviderEnabled(String provider) {
		adaptSet.gpsStatusText.setText("定位中......");
		adaptSet.locationInfoText.setText("");
		adaptSet.locating = false;
	}

	public void onStatusChanged(String provider, int status,
			Bundle extras) {
	}
}
