// Stand-in for the map-location SDK's fix (outside SDK; not served by a registry in this form):
// an android.location.Location in GCJ-02 coordinates, with the district when one is known.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private String district;
	private String city;

	public AMapLocation(String provider) {
		super(provider);
	}

	public AMapLocation(Location location) {
		super(location);
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
