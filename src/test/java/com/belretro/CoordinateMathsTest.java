/*
 * Checks the geodesy classes against fixed values and round trips: Gauss-Krüger forward and
 * inverse, zone numbers and central meridians, and geodetic and Cartesian conversion. It also
 * covers seven-, three- and four-parameter transforms, and angle and grid-coordinate text.
 */
package com.belretro;

import static org.junit.Assert.assertEquals;

import com.geodesy.CoordTransform;
import com.geodesy.Geocentric;

import org.junit.Test;

public class CoordinateMathsTest {
	/**
	 * Semi-major axes in metres and flattenings for WGS 84 and, below, the Krassovsky ellipsoid of
	 * Beijing 54.
	 */
	static final double WGS_A = 6378137.0, WGS_F = 0.0033528106643315515;
	static final double BJ_A = 6378245.0, BJ_F = 0.003352329869259135;

	@Test
	public void gaussKrugerMatchesKnownGridAndInvertsIn3And6DegreeZones() {
		GaussKrugerProjection gk = new GaussKrugerProjection(WGS_A, WGS_F);
		// On the central meridian y is zero and x is the meridian arc from the equator to 30
		// degrees.
		gk.forward(30, 117, 117);
		assertEquals(3320113.398, gk.x, 1e-3);
		assertEquals(0, gk.y, 1e-6);
		// 6-degree zone 20 (meridian 117), edge of zone, Beijing 54.
		GaussKrugerProjection bj = new GaussKrugerProjection(BJ_A, BJ_F);
		ZoneCalculator zc = new ZoneCalculator();
		// 116.4 lies in 6-degree zone floor(116.4/6)+1 = 20, whose central meridian is 20*6-3 =
		// 117; being west of it gives a negative y.
		assertEquals(117, zc.sixDegreeMeridian(116.4));
		bj.project(39.9, 116.4, zc.sixDegreeMeridian(116.4));
		assertEquals(4418676.150, bj.x, 2e-3);
		assertEquals(-51312.003, bj.y, 2e-3);
		assertEquals(39.9, bj.inverseLatitude(bj.x, bj.y), 1e-9);
		assertEquals(116.4, bj.inverseLongitude(bj.x, bj.y, 117), 1e-9);
		// 3-degree zone 40 (meridian 120).
		assertEquals(40, zc.threeDegreeZone(121.4));
		// 121.4/3 = 40.47 rounds to zone 40, meridian 120, east of which y is positive.
		bj.forward(31.2, 121.4, zc.threeDegreeMeridian(121.4));
		assertEquals(3454054.498, bj.x, 2e-3);
		assertEquals(133434.541, bj.y, 2e-3);
		assertEquals(31.2, bj.computeLatitude(bj.x, bj.y), 1e-9);
		assertEquals(121.4, bj.computeLongitude(bj.x, bj.y, 120), 1e-9);
	}

	@Test
	public void zonesAndMeridians() {
		ZoneCalculator zc = new ZoneCalculator();
		// 117.5/6 = 19.58 gives zone 20; 114.0/6 = 19 exactly also gives zone 20 and meridian 117,
		// so a boundary goes east; 115.5/3 = 38.5 rounds up to 39, 115.49 down to 38.
		assertEquals(20, zc.getZone6(117.5));
		assertEquals(117, zc.getLongitude6(114.0));
		assertEquals(39, zc.getZone3(115.5));
		assertEquals(38, zc.getZone3(115.49));
		assertEquals(117, zc.getLongitude3(118.4));
	}

	@Test
	public void geodeticToCartesianAndBack() {
		GeodeticPoint p = new GeodeticPoint(WGS_A, WGS_F, 0, 0, 0);
		// At latitude, longitude and height 0, X is the semi-major axis; at the pole, Z is the
		// semi-minor axis a(1 - f).
		assertEquals(WGS_A, p.getX(), 1e-6);
		p = new GeodeticPoint(WGS_A, WGS_F, 90, 0, 0);
		assertEquals(WGS_A * (1 - WGS_F), p.getZ(), 1e-6);
		p = new GeodeticPoint(BJ_A, BJ_F, 39.9, 116.4, 52.5);
		CartesianToGeodetic g = new CartesianToGeodetic(p.getX(), p.getY(), p.getZ(), BJ_A, BJ_F);
		assertEquals(39.9, g.getLatitude(), 1e-11);
		assertEquals(116.4, g.getLongitude(), 1e-11);
		assertEquals(52.5, g.height, 1e-6);
		// Near the pole the height comes from Z.
		p = new GeodeticPoint(WGS_A, WGS_F, 89.9999, -116.4, 100);
		g = new CartesianToGeodetic(p.getX(), p.getY(), p.getZ(), WGS_A, WGS_F);
		assertEquals(100, g.getZ(), 1e-6);
		Geocentric polar = new Geocentric(p.getX(), p.getY(), p.getZ(), WGS_A, WGS_F);
		assertEquals(89.9999, polar.getLat(), 1e-11);
		assertEquals(-116.4, polar.getLong(), 1e-11);
	}

	@Test
	public void sevenAndThreeParametersInvert() {
		GeodeticPoint p = new GeodeticPoint(WGS_A, WGS_F, 31.2, 121.4, 10);
		double rx = 4.8e-6, ry = -2.4e-6, rz = 1.5e-5, k = 3.5e-6;
		Rotation r = new Rotation(p.getX(), p.getY(), p.getZ(), 15, -120, -60, rx, ry, rz, k);
		// The inverse undoes the shifts, negates the rotations and takes scale 1/(1 + k) - 1, so
		// that (1 + k)(1 + k') = 1.
		Rotation back = new Rotation(r.x - 15, r.y + 120, r.z + 60, 0, 0, 0, -rx, -ry, -rz, 1 / (1 + k) - 1);
		assertEquals(p.getX(), back.getX(), 0.01);
		assertEquals(p.getZ(), back.getZ(), 0.01);
		Rotation three = new Rotation(p.getX(), p.getY(), p.getZ(), 15, -120, -60, 0, 0, 0, 0);
		assertEquals(p.getY() - 120, three.y, 1e-9);
		DatumTransform dt = new DatumTransform(WGS_A, WGS_F, BJ_A, BJ_F);
		dt.setSourcePoint(31.2, 121.4, 0);
		dt.setTargetPoint(31.2, 121.4, 0);
		OffsetCoordinateConverter occ = new OffsetCoordinateConverter(WGS_A, WGS_F, BJ_A, BJ_F);
		// With the same geodetic point as source and target, the derived shifts must leave
		// latitude, longitude and height unchanged.
		occ.transform(31.2, 121.4, 0, dt.getDx(), dt.getDy(), dt.getDz());
		assertEquals(31.2, occ.getResultX(), 1e-10);
		assertEquals(121.4, occ.getResultY(), 1e-10);
		assertEquals(0, occ.getResultZ(), 1e-6);
	}

	@Test
	public void fourParameterPlaneSimilarity() {
		CoordTransform t = new CoordTransform(1000, 2000, 10, 20, Math.PI / 2, 2);
		// Rotation 90° and scale 2 give x = 10 + 2(1000·0 - 2000·1) = -3990 and y = 20 + 2(1000·1
		// + 2000·0) = 2020.
		assertEquals(10 - 4000, t.x, 1e-9);
		assertEquals(20 + 2000, t.y, 1e-9);
	}

	@Test
	public void angleTextsAndGridTexts() {
		CoordConverter cc = new CoordConverter();
		assertEquals(117.5, cc.dmToDecimal(117.0, 30.0, 10), 0);
		// The minus sign of the degrees applies to the whole angle: -(39 + 30/60 + 45/3600) =
		// -39.5125.
		assertEquals(-39.5125, cc.dmsToDecimal(-39, 30, 45, 10), 1e-12);
		assertEquals("39°30'45.0\"", cc.formatDms(39.5125, 1));
		assertEquals("117°05.000'", cc.formatDm(117 + 5 / 60.0, 3));
		// Rounding carries into minutes and degrees.
		assertEquals("40°00'00.0\"", cc.toDegreeMinuteSecond(39.99999999, 1));
		assertEquals("-116°24'00.00\"", cc.formatAngleAlternate(-116.4, 2));
		// Zone 20 prefix (6 degrees), 39 prefix (3 degrees).
		String x = "4418676.150", y6 = String.valueOf(20000000 + 500000 - 51312.003);
		// y6 = 20448687.997: the zone number times 10^6, plus the 500000 m false easting, plus the
		// offset from the central meridian.
		assertEquals(39.9, Double.parseDouble(cc.toLatitude(x, y6, BJ_A, BJ_F, 500000)), 1e-8);
		assertEquals(116.4, Double.parseDouble(cc.gauss6ToLongitude(x, y6, BJ_A, BJ_F, 500000)), 1e-8);
		GaussKrugerProjection gk = new GaussKrugerProjection(BJ_A, BJ_F);
		gk.forward(39.9, 116.4, 117);
		String y3 = String.valueOf(39000000 + 500000 + gk.y);
		assertEquals(116.4, Double.parseDouble(cc.toNorthing(String.valueOf(gk.x), y3, BJ_A, BJ_F, 500000)), 1e-8);
	}
}
