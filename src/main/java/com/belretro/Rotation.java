package com.belretro;

/**
 * Seven-parameter (Bursa-Wolf) similarity transform of Cartesian X, Y, Z: shifts dx, dy, dz in
 * metres, small rotations rx, ry, rz in radians and the scale deviation k (0 keeps the scale),
 * so the three-parameter case passes zeros for the last four. It is the exact inverse of the
 * closed-form solution in com.ixreno.CoordinateConverter and PositionDisplay, which use M = k + 1.
 */
public class Rotation {
	public double x;
	public double y;
	public double z;

	public Rotation(double X, double Y, double Z, double dx, double dy, double dz,
			double rx, double ry, double rz, double k) {
		double m = 1 + k;
		x = dx + m * X + rz * Y - ry * Z;
		y = dy - rz * X + m * Y + rx * Z;
		z = dz + ry * X - rx * Y + m * Z;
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
