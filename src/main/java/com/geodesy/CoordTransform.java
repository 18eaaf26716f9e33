package com.geodesy;

/**
 * Four-parameter plane similarity: the point x, y is rotated by angle (radians), scaled by k and
 * shifted by dx, dy. The result is in the public fields x and y.
 */
public class CoordTransform {
	public double x;
	public double y;

	public CoordTransform(double x, double y, double dx, double dy, double angle, double k) {
		double cos = Math.cos(angle), sin = Math.sin(angle);
		this.x = dx + k * (x * cos - y * sin);
		this.y = dy + k * (x * sin + y * cos);
	}
}
