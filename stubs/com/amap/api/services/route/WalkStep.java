// Stand-in for the map-services SDK's walk route step (outside service; not served by a registry).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep {
	private final List<LatLonPoint> polyline;
	private final float distance;
	private final float duration;

	WalkStep(List<LatLonPoint> polyline, float distance, float duration) {
		this.polyline = polyline;
		this.distance = distance;
		this.duration = duration;
	}

	public List<LatLonPoint> getPolyline() {
		return polyline;
	}

	public float getDistance() {
		return distance;
	}

	public float getDuration() {
		return duration;
	}
}
