// Stand-in for the map-services SDK's bus station (outside service; not served by a registry).
package com.amap.api.services.route;

public class BusStation {
	private final String busStationName;

	BusStation(String busStationName) {
		this.busStationName = busStationName;
	}

	public String getBusStationName() {
		return busStationName;
	}
}
