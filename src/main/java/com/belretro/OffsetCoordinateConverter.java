/*
 * Shifts a point in Cartesian space by a plain translation with no rotation or scale. transform
 * takes x, y and z from a GeodeticPoint built with the stored origin pair, adds dx, dy and dz, and
 * passes the sums with the stored ellipsoid pair to CartesianToGeodetic. Results are held in
 * fields for the getters; they read 0.0 until transform runs and are replaced on each call.
 */
package com.belretro;

/**
 * Converts a point to Cartesian coordinates, shifts it by a fixed offset
 * and converts the result back with the target ellipsoid.
 */
public class OffsetCoordinateConverter {
	public OffsetCoordinateConverter(double originX, double originY, double ellipseA, double ellipseB) {
		this.originX = originX;
		this.originY = originY;
		this.ellipseA = ellipseA;
		this.ellipseB = ellipseB;
	}

	public double getResultX() {
		return resultX;
	}

	public void transform(double latitude, double longitude, double height, double dx, double dy, double dz) {
		GeodeticPoint geodeticpoint = new GeodeticPoint(originX, originY, latitude, longitude, height);
		double x = geodeticpoint.getX();
		double y = geodeticpoint.getY();
		double z = geodeticpoint.getZ();
		CartesianToGeodetic cartesiantogeodetic = new CartesianToGeodetic(x + dx, y + dy, z + dz, ellipseA, ellipseB);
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
