package com.belretro;

/**
 * Gauss-Kruger zone numbers and central meridians for longitudes in degrees east:
 * 6-degree zone n covers [6n-6, 6n) with meridian 6n-3, 3-degree zone n covers
 * [3n-1.5, 3n+1.5) with meridian 3n.
 */
public class ZoneCalculator {

	public int getZone6(double longitude) {
		return (int) Math.floor(longitude / 6) + 1;
	}

	public int getLongitude6(double longitude) {
		return 6 * getZone6(longitude) - 3;
	}

	public int getZone3(double longitude) {
		return (int) Math.floor((longitude + 1.5) / 3);
	}

	public int getLongitude3(double longitude) {
		return 3 * getZone3(longitude);
	}

	public int sixDegreeZone(double longitude) {
		return getZone6(longitude);
	}

	public int sixDegreeMeridian(double longitude) {
		return getLongitude6(longitude);
	}

	public int threeDegreeZone(double longitude) {
		return getZone3(longitude);
	}

	public int threeDegreeMeridian(double longitude) {
		return getLongitude3(longitude);
	}
}
