// Stand-in for the map-services SDK's POI detail (outside service; not served by a registry).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {
	public PoiItemDetail(String title, String provinceName, String cityName, String adName,
			String snippet, LatLonPoint latLonPoint) {
		super(title, provinceName, cityName, adName, snippet, latLonPoint);
	}
}
