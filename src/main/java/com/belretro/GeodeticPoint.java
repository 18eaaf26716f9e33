package com.belretro;

/**
 * A geodetic point B, L (degrees), H (metres) on the ellipsoid with semi-major axis a and
 * flattening f, given as Earth-centred Cartesian X, Y, Z (metres).
 */
public class GeodeticPoint {
	private final double x;
	private final double y;
	private final double z;

	public GeodeticPoint(double a, double f, double latitude, double longitude, double height) {
		double e2 = 2 * f - f * f;
		double b = Math.toRadians(latitude);
		double l = Math.toRadians(longitude);
		double sinB = Math.sin(b);
		double n = a / Math.sqrt(1 - e2 * sinB * sinB);
		x = (n + height) * Math.cos(b) * Math.cos(l);
		y = (n + height) * Math.cos(b) * Math.sin(l);
		z = (n * (1 - e2) + height) * sinB;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}
}
