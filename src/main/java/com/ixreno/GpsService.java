/*
 * Unbound background service that feeds two location streams at once. AMap "lbs" updates go to
 * OffsetLocationListener every 100 ms, and platform GPS updates go to TrackLocationListener every
 * 1000 ms. The service and the offset listener each keep a last position and a running distance.
 * onCreate registers both streams, posts a LocationRefreshTask after 200 s and watches the default
 * preferences. shutdown undoes each of these and is reached from onDestroy.
 */
package com.ixreno;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

//定位服务：GPS定位与偏移定位，广播每个位置并记录轨迹
public class GpsService extends Service {
	Context context;
	/**
	 * 255 lies outside every valid latitude and longitude, so it marks that no previous fix
	 * exists.
	 */
	double lastLatitude = 255, lastLongitude = 255;
	double totalDistance;
	boolean isKill;
	LocationManagerProxy locationManager;
	AMapLocationListener locationListener;
	Handler handler;
	private LocationManager gpsManager;
	private TrackLocationListener gpsListener;
	// Another recorded track (TrackerName) sends both streams back to "no point yet" and distance 0,
	// so that the listeners look up that track's last point or start it from its first fix.
	private final SharedPreferences.OnSharedPreferenceChangeListener trackerChange = new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
			if ("TrackerName".equals(key)) {
				// The cast holds only because onCreate always assigns an OffsetLocationListener to
				// locationListener.
				OffsetLocationListener offset = (OffsetLocationListener) locationListener;
				lastLatitude = lastLongitude = offset.lastLatitude = offset.lastLongitude = 255;
				totalDistance = offset.totalDistance = 0;
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		handler = new Handler();
		locationManager = LocationManagerProxy.getInstance(this);
		locationListener = new OffsetLocationListener(this);
		locationManager.requestLocationUpdates("lbs", 100, 0f, locationListener);
		gpsManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		gpsListener = new TrackLocationListener(this);
		gpsManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0f, gpsListener);
		handler.postDelayed(new LocationRefreshTask(this), 200000);
		// packageName + "_preferences" with mode 0 is the default preferences file, so changes
		// made through the app's settings screens reach trackerChange.
		getSharedPreferences(getPackageName() + "_preferences", 0).registerOnSharedPreferenceChangeListener(trackerChange);
	}

	/**
	 * Releases everything onCreate acquired, so no location callback or delayed task runs after
	 * the service stops. The same trackerChange instance must be unregistered.
	 */
	void shutdown() {
		locationManager.removeUpdates(locationListener);
		locationManager.destory();
		gpsManager.removeUpdates(gpsListener);
		handler.removeCallbacksAndMessages(null);
		getSharedPreferences(getPackageName() + "_preferences", 0).unregisterOnSharedPreferenceChangeListener(trackerChange);
		stopSelf();
	}

	@Override
	public void onDestroy() {
		shutdown();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
