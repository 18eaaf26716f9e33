// Stand-in for the map-services SDK's bus route path (outside service; not served by a registry).
package com.amap.api.services.route;

import java.util.List;

public class BusPath {
	private final List<BusStep> steps;

	BusPath(List<BusStep> steps) {
		this.steps = steps;
	}

	public List<BusStep> getSteps() {
		return steps;
	}
}
