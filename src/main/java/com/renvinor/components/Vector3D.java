/*
 * Immutable 3D vector with cross and dot products, length and normalisation.
 */
package com.renvinor.components;

/**
 * Immutable 3D vector.
 */
public class Vector3D {
	public final double x;
	public final double y;
	public final double z;

	public Vector3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Vector from p0 to p1. */
	public Vector3D(Point3D p0, Point3D p1) {
		this(p1.x - p0.x, p1.y - p0.y, p1.z - p0.z);
	}

	public Vector3D(Vector3D v) {
		this(v.x, v.y, v.z);
	}

	public static Vector3D crossProduct(Vector3D a, Vector3D b) {
		// Example: (1,0,0) × (0,1,0) gives (0,0,1).
		return new Vector3D(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
	}

	public static double dotProduct(Vector3D a, Vector3D b) {
		return a.x * b.x + a.y * b.y + a.z * b.z;
	}

	public double getLength() {
		return Math.sqrt(x * x + y * y + z * z);
	}

	public Vector3D getNormalized() {
		double len = getLength();
		// A zero-length vector comes back as a copy rather than being divided by zero.
		return len == 0 ? new Vector3D(this) : new Vector3D(x / len, y / len, z / len);
	}
}
