// Stand-in for the map-location SDK's listener (outside SDK; not served by a registry in this form).
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
