package com.renvinor.components;

/**
 * Limits of the camera: map bounds (base projection, null for none), zoom and tilt ranges and
 * whether the map may rotate.
 */
public class Constraints {
	private final Bounds mapBounds = null;
	private final Range zoomRange = new Range(0, 24);
	private final Range tiltRange = new Range(30, 90);
	private final boolean rotatable = true;

	public Bounds getMapBounds() {
		return mapBounds;
	}


	public Range getZoomRange() {
		return zoomRange;
	}


	public Range getTiltRange() {
		return tiltRange;
	}

	public boolean isRotatable() {
		return rotatable;
	}

}
