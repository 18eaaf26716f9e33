// Stand-in for the map-services SDK's POI (outside service; not served by a registry in this form).
package com.amap.api.services.core;

/**
 * Unlike the SDK's PoiItem, this stub keeps no POI id.
 */
public class PoiItem {
	private final String title;
	private final String provinceName;
	private final String cityName;
	private final String adName;
	private final String snippet;
	private final LatLonPoint latLonPoint;

	public PoiItem(String title, String provinceName, String cityName, String adName,
			String snippet, LatLonPoint latLonPoint) {
		this.title = title;
		this.provinceName = provinceName;
		this.cityName = cityName;
		this.adName = adName;
		this.snippet = snippet;
		this.latLonPoint = latLonPoint;
	}

	public String getTitle() {
		return title;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public String getAdName() {
		return adName;
	}

	public String getSnippet() {
		return snippet;
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}
}
