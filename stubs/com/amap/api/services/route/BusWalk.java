// Stand-in for the map-services SDK's walk part of a bus step (outside service; not served by a registry).
package com.amap.api.services.route;

import java.util.List;

public class BusWalk {
	private final List<WalkStep> steps;

	BusWalk(List<WalkStep> steps) {
		this.steps = steps;
	}

	public List<WalkStep> getSteps() {
		return steps;
	}
}
