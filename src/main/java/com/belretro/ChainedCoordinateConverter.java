/*
 * Chains three steps on each call to transform. A GeodeticPoint built from the stored origin pair
 * and the input point supplies x, y and z. A Rotation applies the shifts, rotations and scale to
 * them, and a CartesianToGeodetic with the stored ellipsoid pair turns the rotated point back. The
 * results stay in fields for the three getters, so transform must run first; until it does they
 * read 0.0.
 */
package com.belretro;

/**
 * Converts a point to Cartesian coordinates, applies a seven-parameter transform
 * and converts the result back with the target ellipsoid.
 */
public class ChainedCoordinateConverter {
	public ChainedCoordinateConverter(double originX, double originY, double ellipseA, double ellipseB) {
		this.originX = originX;
		this.originY = originY;
		this.ellipseA = ellipseA;
		this.ellipseB = ellipseB;
	}

	public double getResultX() {
		return resultX;
	}

	public void transform(double latitude, double longitude, double height, double dx, double dy, double dz,
						  double rx, double ry, double rz, double scale) {
		GeodeticPoint geodeticpoint = new GeodeticPoint(originX, originY, latitude, longitude, height);
		double x = geodeticpoint.getX();
		double y = geodeticpoint.getY();
		double z = geodeticpoint.getZ();
		Rotation rotation = new Rotation(x, y, z, dx, dy, dz, rx, ry, rz, scale);
		double rotatedX = rotation.getX();
		double rotatedY = rotation.getY();
		double rotatedZ = rotation.getZ();
		CartesianToGeodetic cartesiantogeodetic = new CartesianToGeodetic(rotatedX, rotatedY, rotatedZ, ellipseA, ellipseB);
		// Each call overwrites all three results, so read them before the next transform.
		resultX = cartesiantogeodetic.getX();
		resultY = cartesiantogeodetic.getY();
		resultZ = cartesiantogeodetic.getZ();
	}

	public double getResultY() {
		return resultY;
	}

	public double getResultZ() {
		return resultZ;
	}

	double originX;
	double originY;
	double resultX;
	double resultY;
	double resultZ;
	double ellipseA;
	double ellipseB;
}
