// Stand-in for the map-services SDK's ride of a bus step (outside service; not served by a registry).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusLine {
	private final String busLineName;
	private final List<LatLonPoint> polyline;
	private final BusStation arrivalBusStation;

	BusLine(String busLineName, List<LatLonPoint> polyline, BusStation arrivalBusStation) {
		this.busLineName = busLineName;
		this.polyline = polyline;
		this.arrivalBusStation = arrivalBusStation;
	}

	public String getBusLineName() {
		return busLineName;
	}

	public List<LatLonPoint> getPolyline() {
		return polyline;
	}

	public BusStation getArrivalBusStation() {
		return arrivalBusStation;
	}
}
