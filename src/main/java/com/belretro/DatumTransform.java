package com.belretro;

/**
 * Finds the Cartesian shift dx, dy, dz that carries a GPS fix on the source ellipsoid onto the
 * same point known on the target ellipsoid (target X, Y, Z minus source X, Y, Z).
 */
public class DatumTransform {
	private final double sourceA;
	private final double sourceF;
	private final double targetA;
	private final double targetF;
	private GeodeticPoint source;
	private GeodeticPoint target;

	public DatumTransform(double sourceA, double sourceF, double targetA, double targetF) {
		this.sourceA = sourceA;
		this.sourceF = sourceF;
		this.targetA = targetA;
		this.targetF = targetF;
	}

	public void setSourcePoint(double latitude, double longitude, double height) {
		source = new GeodeticPoint(sourceA, sourceF, latitude, longitude, height);
	}

	public void setTargetPoint(double latitude, double longitude, double height) {
		target = new GeodeticPoint(targetA, targetF, latitude, longitude, height);
	}

	public double getDx() {
		return target.getX() - source.getX();
	}

	public double getDy() {
		return target.getY() - source.getY();
	}

	public double getDz() {
		return target.getZ() - source.getZ();
	}
}
