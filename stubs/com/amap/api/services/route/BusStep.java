// Stand-in for the map-services SDK's bus route step (outside service; not served by a registry):
// a walk part and/or a bus ride.
package com.amap.api.services.route;

public class BusStep {
	private final BusWalk walk;
	private final BusLine busLine;

	BusStep(BusWalk walk, BusLine busLine) {
		this.walk = walk;
		this.busLine = busLine;
	}

	public BusWalk getWalk() {
		return walk;
	}

	public BusLine getBusLine() {
		return busLine;
	}
}
