/*
 * Treats the internal frame as these coordinates themselves, so every conversion passes values
 * through unchanged, except that toWgs84 clamps longitude.
 */
package com.renvinor.projections;

import com.renvinor.components.Bounds;
import com.renvinor.components.Envelope;
import com.renvinor.components.MapPos;
import com.renvinor.components.MutableMapPos;

public class EPSG4326 extends Projection {
	private static final Bounds BOUNDS = new Bounds(-180.0, 90.0, 180.0, -90.0);

	@Override
	public boolean equals(Object other) {
		if (other == null || getClass() != other.getClass()) {
			return false;
		}
		return true;
	}

	@Override
	public Envelope fromInternal(Envelope internalEnvelope) {
		// Returns the argument itself rather than a copy, so caller and result share one Envelope,
		// and toInternal does the same.
		return internalEnvelope;
	}

	@Override
	public void fromInternal(double internalX, double internalY, double internalZ,
			MutableMapPos target) {
		target.setCoords(internalX, internalY, internalZ);
	}

	@Override
	public MapPos fromWgs84(double lon, double lat) {
		return new MapPos(lon, lat);
	}

	@Override
	public Bounds getBounds() {
		return BOUNDS;
	}

	@Override
	public double[] getInternalFrameMatrix(double pointX, double pointY, double pointZ) {
		// For example, pointY = 60 gives a cosine of 0.5 and a scale of 2, so the diagonal is 2,
		// 1, 1/360, 1, and only the x entry depends on latitude.
		double scale = 1.0 / Math.cos(pointY * (Math.PI/180));
		double[] matrix = new double[16];
		matrix[0] = scale;
		matrix[5] = 1.0;
		matrix[10] = 1.0 / 360.0;
		matrix[15] = 1.0;
		return matrix;
	}

	@Override
	public int hashCode() {
		return name().hashCode();
	}

	@Override
	public String name() {
		return "EPSG:4326";
	}

	@Override
	public Envelope toInternal(Envelope extEnvelope) {
		return extEnvelope;
	}

	@Override
	public void toInternal(double extX, double extY, double extZ, MutableMapPos target) {
		target.setCoords(extX, extY, extZ);
	}

	@Override
	public MapPos toWgs84(double x, double y) {
		double lon = x;
		// Latitude is never clamped here: y = 95 is returned as 95, while x = 200 becomes 180.
		if (lon < -180) {
			lon = -180;
		} else if (lon > 180) {
			lon = 180;
		}
		return new MapPos(lon, y);
	}
}
