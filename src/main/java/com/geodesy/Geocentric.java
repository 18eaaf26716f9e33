package com.geodesy;

import com.belretro.CartesianToGeodetic;

/**
 * Latitude and longitude (degrees) of Earth-centred X, Y, Z on the ellipsoid a, f.
 */
public class Geocentric {
	private final CartesianToGeodetic geodetic;

	public Geocentric(double x, double y, double z, double a, double f) {
		geodetic = new CartesianToGeodetic(x, y, z, a, f);
	}

	public double getLat() {
		return geodetic.latitude;
	}

	public double getLong() {
		return geodetic.longitude;
	}
}
