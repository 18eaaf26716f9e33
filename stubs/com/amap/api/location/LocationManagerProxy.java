// Stand-in for the map-location SDK's manager (outside SDK; not served by a registry in this form).
// Provider "lbs" is answered from the device's GPS fixes, converted to GCJ-02; callbacks come on
// the main thread. Each getInstance gives its own proxy, still usable after destory().
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.core.CoordinateConvert;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationManagerProxy {
	private final Context context;
	private final LocationManager locationManager;
	private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/**
	 * The "lbs" provider is served here by the platform's GPS provider alone. In the SDK it names
	 * the SDK's own network positioning instead. Any other provider name goes to the platform
	 * unchanged.
	 */
	private static String toProvider(String provider) {
		return "lbs".equals(provider) ? LocationManager.GPS_PROVIDER : provider;
	}

	/** The fix in GCJ-02 coordinates, with its district when the platform geocoder knows it. */
	AMapLocation toAMapLocation(Location location) {
		AMapLocation result = new AMapLocation(location);
		double[] gcj = CoordinateConvert.wgsToGcj(location.getLatitude(), location.getLongitude());
		result.setLatitude(gcj[0]);
		result.setLongitude(gcj[1]);
		try {
			// City and district come from the platform geocoder here, looked up at the raw WGS-84
			// point. The SDK fills them from its own location service instead.
			if (Geocoder.isPresent()) {
				List<Address> addresses = new Geocoder(context, Locale.getDefault())
						.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					result.setCity(addresses.get(0).getLocality());
					result.setDistrict(addresses.get(0).getSubLocality());
				}
			}
		} catch (Exception e) {
			// no district
		}
		return result;
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		removeUpdates(listener);
		LocationListener forward = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(toAMapLocation(location));
			}

			@Override
			public void onProviderDisabled(String name) {
				listener.onProviderDisabled(name);
			}

			@Override
			public void onProviderEnabled(String name) {
				listener.onProviderEnabled(name);
			}

			@Override
			public void onStatusChanged(String name, int status, Bundle extras) {
				listener.onStatusChanged(name, status, extras);
			}
		};
		locationManager.requestLocationUpdates(toProvider(provider), Math.max(0, minTime),
				Math.max(0, minDistance), forward, Looper.getMainLooper());
		listeners.put(listener, forward);
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener forward = listeners.remove(listener);
		if (forward != null) {
			locationManager.removeUpdates(forward);
		}
	}

	public AMapLocation getLastKnownLocation(String provider) {
		Location location = locationManager.getLastKnownLocation(toProvider(provider));
		return location == null ? null : toAMapLocation(location);
	}

	public void destory() {
		for (LocationListener forward : listeners.values()) {
			locationManager.removeUpdates(forward);
		}
		listeners.clear();
	}
}
