package com.belretro;

import java.math.BigDecimal;

/**
 * Angle helpers: degrees/minutes/seconds to decimal degrees, decimal degrees to the texts
 * D°M.MMM' and D°M'S.SS", and Gauss-Kruger grid x/y (zone number in front of y) to latitude and
 * longitude texts. Several callers use other names for the same operation; those call the
 * bodies here.
 */
public class CoordConverter {

	/** Degrees and minutes to degrees rounded to n places; the sign of d applies to the whole. */
	public double convert(double d, double m, int n) {
		return convert(d, m, 0, n);
	}

	/** Degrees, minutes and seconds to degrees rounded to n places. */
	public double convert(double d, double m, double s, int n) {
		double v = Math.abs(d) + m / 60.0 + s / 3600.0;
		return new BigDecimal(d < 0 ? -v : v).setScale(n, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/** D°M.MMM' with n decimals on the minutes. */
	public String formatDm(double v, int n) {
		BigDecimal minutes = new BigDecimal(Math.abs(v) * 60).setScale(n, BigDecimal.ROUND_HALF_UP);
		BigDecimal[] dm = minutes.divideAndRemainder(BigDecimal.valueOf(60));
		return (v < 0 ? "-" : "") + dm[0].intValue() + "°" + pad(dm[1]) + "'";
	}

	/** D°M'S.SS" with n decimals on the seconds. */
	public String formatDms(double v, int n) {
		BigDecimal seconds = new BigDecimal(Math.abs(v) * 3600).setScale(n, BigDecimal.ROUND_HALF_UP);
		BigDecimal[] ds = seconds.divideAndRemainder(BigDecimal.valueOf(3600));
		BigDecimal[] ms = ds[1].divideAndRemainder(BigDecimal.valueOf(60));
		return (v < 0 ? "-" : "") + ds[0].intValue() + "°" + pad(ms[0].setScale(0)) + "'" + pad(ms[1]) + "\"";
	}

	private static String pad(BigDecimal v) {
		String s = v.toPlainString();
		return v.compareTo(BigDecimal.TEN) < 0 ? "0" + s : s;
	}

	/** Latitude text of grid x (northing), y (zone number, then easting with false easting). */
	public String toLatitude(String x, String y, double a, double f, double falseEasting) {
		double northing = Double.parseDouble(x);
		double easting = Double.parseDouble(y);
		double offset = easting - Math.floor(easting / 1e6) * 1e6 - falseEasting;
		return String.valueOf(new GaussKrugerProjection(a, f).inverseLatitude(northing, offset));
	}

	/** Longitude text of a grid point in a 6-degree zone (zone n has meridian 6n-3). */
	public String toLongitude(String x, String y, double a, double f, double falseEasting) {
		return gridLongitude(x, y, a, f, falseEasting, 6, -3);
	}

	/** Longitude text of a grid point in a 3-degree zone (zone n has meridian 3n). */
	public String toLongitudeVariant(String x, String y, double a, double f, double falseEasting) {
		return gridLongitude(x, y, a, f, falseEasting, 3, 0);
	}

	private String gridLongitude(String x, String y, double a, double f, double falseEasting,
			int width, int shift) {
		double northing = Double.parseDouble(x);
		double easting = Double.parseDouble(y);
		double zone = Math.floor(easting / 1e6);
		double offset = easting - zone * 1e6 - falseEasting;
		return String.valueOf(new GaussKrugerProjection(a, f)
				.inverseLongitude(northing, offset, zone * width + shift));
	}

	// Other names the callers use for the operations above.

	public double convertDegMin(double d, double m, int n) {
		return convert(d, m, n);
	}

	public double dmToDecimal(double d, double m, int n) {
		return convert(d, m, n);
	}

	public double dmToDegrees(double d, double m, int n) {
		return convert(d, m, n);
	}

	public double degreesMinutesToDegrees(double d, double m, int n) {
		return convert(d, m, n);
	}

	public double roundPair(double d, double m, int n) {
		return convert(d, m, n);
	}

	public double convertDms(double d, double m, double s, int n) {
		return convert(d, m, s, n);
	}

	public double dmsToDecimal(double d, double m, double s, int n) {
		return convert(d, m, s, n);
	}

	public double dmsToDegrees(double d, double m, double s, int n) {
		return convert(d, m, s, n);
	}

	public double roundTriple(double d, double m, double s, int n) {
		return convert(d, m, s, n);
	}

	public String formatAngle(double v, int n) {
		return formatDm(v, n);
	}

	public String formatDegree(double v, int n) {
		return formatDm(v, n);
	}

	public String formatDegrees(double v, int n) {
		return formatDm(v, n);
	}

	public String formatDegreesMinutes(double v, int n) {
		return formatDm(v, n);
	}

	public String toDegreeMinute(double v, int n) {
		return formatDm(v, n);
	}

	public String formatAngleAlternate(double v, int n) {
		return formatDms(v, n);
	}

	public String formatMinute(double v, int n) {
		return formatDms(v, n);
	}

	public String formatMinutes(double v, int n) {
		return formatDms(v, n);
	}

	public String formatDegreesMinutesSeconds(double v, int n) {
		return formatDms(v, n);
	}

	public String toDegreeMinuteSecond(double v, int n) {
		return formatDms(v, n);
	}

	public String formatXCoord(String x, String y, double a, double f, double falseEasting) {
		return toLatitude(x, y, a, f, falseEasting);
	}

	public String gaussToLatitude(String x, String y, double a, double f, double falseEasting) {
		return toLatitude(x, y, a, f, falseEasting);
	}

	public String toEasting(String x, String y, double a, double f, double falseEasting) {
		return toLatitude(x, y, a, f, falseEasting);
	}

	public String formatYCoordA(String x, String y, double a, double f, double falseEasting) {
		return toLongitude(x, y, a, f, falseEasting);
	}

	public String gauss6ToLongitude(String x, String y, double a, double f, double falseEasting) {
		return toLongitude(x, y, a, f, falseEasting);
	}

	public String formatYCoordB(String x, String y, double a, double f, double falseEasting) {
		return toLongitudeVariant(x, y, a, f, falseEasting);
	}

	public String gauss3ToLongitude(String x, String y, double a, double f, double falseEasting) {
		return toLongitudeVariant(x, y, a, f, falseEasting);
	}

	public String toNorthing(String x, String y, double a, double f, double falseEasting) {
		return toLongitudeVariant(x, y, a, f, falseEasting);
	}
}
