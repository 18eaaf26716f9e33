package com.belretro;

/**
 * Gauss-Kruger (transverse Mercator, scale 1 on the central meridian) projection on the
 * ellipsoid with semi-major axis a and flattening f. x is the northing from the equator and y the
 * easting from the central meridian, both in metres and with no false easting; angles are in
 * degrees.
 */
public class GaussKrugerProjection {
	/** Northing of the last forward projection. */
	public double x;
	/** Easting from the central meridian of the last forward projection. */
	public double y;

	private final double a;
	private final double e2;
	private final double ep2;
	private final double c0, c2, c4, c6, c8;

	public GaussKrugerProjection(double a, double f) {
		this.a = a;
		e2 = 2 * f - f * f;
		ep2 = e2 / (1 - e2);
		double e4 = e2 * e2, e6 = e4 * e2, e8 = e6 * e2;
		// Coefficients of the meridian arc series a(1-e2)(c0 B - c2 sin2B + c4 sin4B - c6 sin6B + c8 sin8B).
		c0 = 1 + 3.0 / 4 * e2 + 45.0 / 64 * e4 + 175.0 / 256 * e6 + 11025.0 / 16384 * e8;
		c2 = (3.0 / 4 * e2 + 15.0 / 16 * e4 + 525.0 / 512 * e6 + 2205.0 / 2048 * e8) / 2;
		c4 = (15.0 / 64 * e4 + 105.0 / 256 * e6 + 2205.0 / 4096 * e8) / 4;
		c6 = (35.0 / 512 * e6 + 315.0 / 2048 * e8) / 6;
		c8 = (315.0 / 16384 * e8) / 8;
	}

	/** Meridian arc length from the equator to latitude b (radians). */
	private double meridianArc(double b) {
		return a * (1 - e2) * (c0 * b - c2 * Math.sin(2 * b) + c4 * Math.sin(4 * b)
				- c6 * Math.sin(6 * b) + c8 * Math.sin(8 * b));
	}

	/** Projects latitude and longitude about the central meridian into the fields x and y. */
	public void forward(double latitude, double longitude, double centralMeridian) {
		double b = Math.toRadians(latitude);
		double l = Math.toRadians(longitude - centralMeridian);
		double sinB = Math.sin(b), cosB = Math.cos(b);
		double t = Math.tan(b), t2 = t * t;
		double eta2 = ep2 * cosB * cosB;
		double n = a / Math.sqrt(1 - e2 * sinB * sinB);
		double lc = l * cosB, lc2 = lc * lc;
		x = meridianArc(b) + n * t * lc2 * (0.5 + lc2 * ((5 - t2 + 9 * eta2 + 4 * eta2 * eta2) / 24
				+ lc2 * (61 - 58 * t2 + t2 * t2 + 270 * eta2 - 330 * eta2 * t2) / 720));
		y = n * lc * (1 + lc2 * ((1 - t2 + eta2) / 6
				+ lc2 * (5 - 18 * t2 + t2 * t2 + 14 * eta2 - 58 * eta2 * t2) / 120));
	}

	public void project(double latitude, double longitude, double centralMeridian) {
		forward(latitude, longitude, centralMeridian);
	}

	/** Latitude (radians) whose meridian arc equals the northing x. */
	private double footpointLatitude(double northing) {
		double bf = northing / (a * (1 - e2) * c0);
		for (int i = 0; i < 20; i++) {
			double s = Math.sin(bf);
			double w = Math.sqrt(1 - e2 * s * s);
			double d = (northing - meridianArc(bf)) / (a * (1 - e2) / (w * w * w));
			bf += d;
			if (Math.abs(d) < 1e-14) {
				break;
			}
		}
		return bf;
	}

	/** Latitude in degrees of the plane point x (northing), y (easting from the meridian). */
	public double inverseLatitude(double northing, double easting) {
		double bf = footpointLatitude(northing);
		double s = Math.sin(bf), c = Math.cos(bf);
		double t = Math.tan(bf), t2 = t * t;
		double eta2 = ep2 * c * c;
		double w2 = 1 - e2 * s * s;
		double n = a / Math.sqrt(w2);
		double m = a * (1 - e2) / (w2 * Math.sqrt(w2));
		double q = easting / n, q2 = q * q;
		double b = bf - t * n / m * q2 * (0.5 - q2 * ((5 + 3 * t2 + eta2 - 9 * eta2 * t2) / 24
				- q2 * (61 + 90 * t2 + 45 * t2 * t2) / 720));
		return Math.toDegrees(b);
	}

	/** Longitude in degrees of the plane point about the given central meridian. */
	public double inverseLongitude(double northing, double easting, double centralMeridian) {
		double bf = footpointLatitude(northing);
		double c = Math.cos(bf);
		double t2 = Math.tan(bf) * Math.tan(bf);
		double eta2 = ep2 * c * c;
		double s = Math.sin(bf);
		double n = a / Math.sqrt(1 - e2 * s * s);
		double q = easting / n, q2 = q * q;
		double l = q / c * (1 - q2 * ((1 + 2 * t2 + eta2) / 6
				- q2 * (5 + 28 * t2 + 24 * t2 * t2 + 6 * eta2 + 8 * eta2 * t2) / 120));
		return centralMeridian + Math.toDegrees(l);
	}

	public double computeLatitude(double northing, double easting) {
		return inverseLatitude(northing, easting);
	}

	public double computeLongitude(double northing, double easting, double centralMeridian) {
		return inverseLongitude(northing, easting, centralMeridian);
	}
}
