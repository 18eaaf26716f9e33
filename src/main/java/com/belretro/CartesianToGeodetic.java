package com.belretro;

/**
 * Turns Earth-centred Cartesian X, Y, Z (metres) into latitude, longitude (degrees) and
 * ellipsoidal height (metres) on the ellipsoid with semi-major axis a and flattening f.
 */
public class CartesianToGeodetic {
	public double latitude;
	public double longitude;
	public double height;

	public CartesianToGeodetic(double x, double y, double z, double a, double f) {
		double e2 = 2 * f - f * f;
		double p = Math.sqrt(x * x + y * y);
		double b = Math.atan2(z, p * (1 - e2));
		double n = a;
		// Fixed-point iteration on the latitude; converges to well below 1e-12 rad in a few steps.
		for (int i = 0; i < 20; i++) {
			double sinB = Math.sin(b);
			n = a / Math.sqrt(1 - e2 * sinB * sinB);
			double next = Math.atan2(z + n * e2 * sinB, p);
			if (Math.abs(next - b) < 1e-14) {
				b = next;
				break;
			}
			b = next;
		}
		double sinB = Math.sin(b);
		n = a / Math.sqrt(1 - e2 * sinB * sinB);
		latitude = Math.toDegrees(b);
		longitude = Math.toDegrees(Math.atan2(y, x));
		// Near the poles cos(B) vanishes, so the height is taken from Z there.
		height = Math.abs(b) < Math.PI / 4 ? p / Math.cos(b) - n : z / sinB - n * (1 - e2);
	}

	public double getX() {
		return latitude;
	}

	public double getY() {
		return longitude;
	}

	public double getZ() {
		return height;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
