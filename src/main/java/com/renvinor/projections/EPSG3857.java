/*
 * Converts between spherical Mercator meters and an internal frame in degrees. The forward
 * formulas in fromInternal and fromWgs84 are the same, and so are the inverse formulas in
 * toInternal and toWgs84. Envelopes are converted by passing their convex hull through GeomUtils
 * with one of the two adapter fields; toInternal instead maps only two corners near the poles.
 */
package com.renvinor.projections;

import com.renvinor.components.Bounds;
import com.renvinor.components.Envelope;
import com.renvinor.components.MapPos;
import com.renvinor.components.MutableMapPos;
import com.renvinor.utils.GeomUtils;
import com.renvinor.utils.GeomUtils.MapPosTransformation;

public class EPSG3857 extends Projection {
	private static final Bounds BOUNDS = new Bounds(-2.0037508342789244E07, 2.0037508342789244E07, 2.0037508342789244E07, -2.0037508342789244E07);

	/**
	 * Adapts the two-argument toInternal overload to MapPosTransformation so GeomUtils can apply
	 * it to each hull point, and fromInternalTransform does the same for fromInternal.
	 */
	private final MapPosTransformation toInternalTransform = new MapPosTransformation() {
		@Override
		public MapPos transform(MapPos mapPos) {
			return toInternal(mapPos.x, mapPos.y);
		}
	};

	private final MapPosTransformation fromInternalTransform = new MapPosTransformation() {
		@Override
		public MapPos transform(MapPos mapPos) {
			return fromInternal(mapPos.x, mapPos.y);
		}
	};

	@Override
	public boolean equals(Object other) {
		// Any two instances of this class are equal because no field varies, and hashCode uses the
		// fixed name to stay consistent with this.
		if (other == null || getClass() != other.getClass()) {
			return false;
		}
		return true;
	}

	@Override
	public Envelope fromInternal(Envelope internalEnvelope) {
		MapPos[] mapPoses = GeomUtils.transformConvexHull(internalEnvelope.getConvexHull(), fromInternalTransform, Double.POSITIVE_INFINITY, 0.0);
		return new Envelope(mapPoses);
	}

	@Override
	public void fromInternal(double internalX, double internalY, double internalZ,
			MutableMapPos target) {
		// Degrees to spherical Mercator meters
		double x = internalX * 111319.49079327358;
		// Clamping the tangent at zero makes latitudes at or below -90 give log(0), which is
		// negative infinity, instead of NaN. Latitude 0 gives tan of the offset alone, which is 1,
		// so y is 0.
		double y = Math.log(Math.max(0.0, Math.tan(0.008726646259971648 * internalY + 0.7853981633974483))) * 6.378137000000001E06;
		target.setCoords(x, y, internalZ);
	}

	@Override
	public MapPos fromWgs84(double lon, double lat) {
		double y = Math.log(Math.max(0.0, Math.tan(0.008726646259971648 * lat + 0.7853981633974483))) * 6.378137000000001E06;
		return new MapPos(111319.49079327358 * lon, y);
	}

	@Override
	public Bounds getBounds() {
		return BOUNDS;
	}

	@Override
	public double[] getInternalFrameMatrix(double pointX, double pointY, double pointZ) {
		// The array is diagonal with zeros elsewhere, and scale, the reciprocal cosine of pointY,
		// grows toward the poles.
		double scale = 1.0 / Math.cos(0.017453292519943295 * pointY);
		double[] matrix = new double[16];
		matrix[0] = 8.983152841195214e-06 * scale;
		matrix[5] = 8.983152841195214e-06 * scale;
		matrix[10] = scale;
		matrix[15] = 1.0;
		return matrix;
	}

	@Override
	public int hashCode() {
		return name().hashCode();
	}

	@Override
	public String name() {
		return "EPSG:3857";
	}

	@Override
	public Envelope toInternal(Envelope extEnvelope) {
		// Near the poles only the corner points are transformed
		if (extEnvelope.minY < -1.803375750851032E07 || extEnvelope.maxY > 1.803375750851032E07) {
			MutableMapPos tempFirst = new MutableMapPos();
			MutableMapPos tempSecond = new MutableMapPos();
			// Both formulas increase with their input, so the min corner maps to the internal
			// minimum and the max corner to the internal maximum.
			toInternal(extEnvelope.minX, extEnvelope.minY, 0, tempFirst);
			toInternal(extEnvelope.maxX, extEnvelope.maxY, 0, tempSecond);
			return new Envelope(tempFirst.x, tempSecond.x, tempFirst.y, tempSecond.y);
		} else {
			MapPos[] mapPoses = GeomUtils.transformConvexHull(extEnvelope.getConvexHull(), toInternalTransform, 4.007501668557849E06, 1E-8);
			return new Envelope(mapPoses);
		}
	}

	@Override
	public void toInternal(double extX, double extY, double extZ, MutableMapPos target) {
		// Spherical Mercator meters to degrees
		double x = extX * 8.983152841195214e-06;
		// The x factor is the reciprocal of the one in fromInternal. For finite extY, atan of exp
		// stays in (0, π/2), so y lies strictly between -90 and 90, and extY = 0 gives 0.
		double y = 114.59155902616465 * (Math.atan(Math.exp(1.567855942887398e-07 * extY)) - 0.7853981633974483);
		target.setCoords(x, y, extZ);
	}

	@Override
	public MapPos toWgs84(double x, double y) {
		double lon = 8.983152841195214e-06 * x;
		// Only longitude is clamped, because the latitude formula below already keeps lat within
		// ±90.
		lon = lon < -180 ? -180 : lon > 180 ? 180 : lon;
		double lat = 114.59155902616465 * (Math.atan(Math.exp(1.567855942887398e-07 * y)) - 0.7853981633974483);
		return new MapPos(lon, lat);
	}
}
