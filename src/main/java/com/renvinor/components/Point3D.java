/*
 * Immutable world-space point with value equality; the no-argument form is the origin and the copy
 * constructor takes another point's coordinates.
 */
package com.renvinor.components;

/**
 * Point in the 3D world space of the renderer.
 */
public class Point3D {
	public final double x;
	public final double y;
	public final double z;

	public Point3D() {
		this(0, 0, 0);
	}

	public Point3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Point3D(Point3D p) {
		this(p.x, p.y, p.z);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Point3D)) {
			return false;
		}
		Point3D p = (Point3D) o;
		// As in MapPos, Double.compare makes NaN equal to itself and 0.0 unequal to -0.0, which
		// matches hashCode.
		return Double.compare(x, p.x) == 0 && Double.compare(y, p.y) == 0 && Double.compare(z, p.z) == 0;
	}

	@Override
	public int hashCode() {
		// Folds the mixed 64-bit coordinate bits into 32.
		long h = Double.doubleToLongBits(x) * 31 + Double.doubleToLongBits(y) * 17 + Double.doubleToLongBits(z);
		return (int) (h ^ (h >>> 32));
	}

	@Override
	public String toString() {
		return "Point3D [x=" + x + ", y=" + y + ", z=" + z + "]";
	}
}
