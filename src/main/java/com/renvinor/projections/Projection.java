/*
 * Converts points and envelopes between a projection's own coordinates and the library's internal
 * coordinates. Subclasses supply the conversions, bounds, name and WGS84 mapping. The abstract
 * point conversions write into a MutableMapPos target supplied by the caller. The concrete
 * overloads here allocate a fresh target, call the abstract form and copy the result into an
 * immutable MapPos.
 */
package com.renvinor.projections;

import com.renvinor.components.Bounds;
import com.renvinor.components.Envelope;
import com.renvinor.components.MapPos;
import com.renvinor.components.MutableMapPos;

/**
 * A map projection. Its coordinates are converted to and from the library's internal
 * coordinates (WGS84 degrees).
 */
public abstract class Projection {

	public abstract Bounds getBounds();

	public abstract String name();

	public abstract void toInternal(double x, double y, double z, MutableMapPos target);

	public abstract void fromInternal(double x, double y, double z, MutableMapPos target);

	public abstract Envelope toInternal(Envelope envelope);

	public abstract Envelope fromInternal(Envelope envelope);

	public abstract MapPos fromWgs84(double lon, double lat);

	public abstract MapPos toWgs84(double x, double y);

	/** Scale of the projection's axes around a point of internal coordinates. */
	public abstract double[] getInternalFrameMatrix(double x, double y, double z);

	/**
	 * Two-coordinate forms pass z as 0, so a point (5, 7) is converted as (5, 7, 0).
	 */
	public MapPos toInternal(double x, double y) {
		MutableMapPos pos = new MutableMapPos();
		toInternal(x, y, 0, pos);
		return new MapPos(pos.x, pos.y, pos.z);
	}

	public MapPos toInternal(MapPos mapPos) {
		MutableMapPos pos = new MutableMapPos();
		toInternal(mapPos.x, mapPos.y, mapPos.z, pos);
		return new MapPos(pos.x, pos.y, pos.z);
	}

	public MapPos fromInternal(double x, double y) {
		MutableMapPos pos = new MutableMapPos();
		fromInternal(x, y, 0, pos);
		return new MapPos(pos.x, pos.y, pos.z);
	}

	public MapPos fromInternal(MapPos mapPos) {
		MutableMapPos pos = new MutableMapPos();
		fromInternal(mapPos.x, mapPos.y, mapPos.z, pos);
		return new MapPos(pos.x, pos.y, pos.z);
	}
}
