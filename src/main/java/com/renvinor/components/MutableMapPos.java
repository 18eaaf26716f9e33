package com.renvinor.components;

/**
 * Map position whose coordinates can be overwritten, used as an output argument.
 */
public class MutableMapPos {
	public double x;
	public double y;
	public double z;

	public void setCoords(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void setCoords(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
