// Stand-in for the map-services SDK's walk route path (outside service; not served by a registry).
package com.amap.api.services.route;

import java.util.List;

public class WalkPath {
	private final List<WalkStep> steps;

	WalkPath(List<WalkStep> steps) {
		this.steps = steps;
	}

	public List<WalkStep> getSteps() {
		return steps;
	}
}
