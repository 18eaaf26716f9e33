/*
 * Immutable coordinate triple with value equality; the two-argument constructor sets z to 0.
 */
package com.renvinor.components;

/**
 * Immutable map position (x, y and optional z) in some projection's coordinates.
 */
public class MapPos {
	public final double x;
	public final double y;
	public final double z;

	public MapPos(double x, double y) {
		this(x, y, 0);
	}

	public MapPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MapPos)) {
			return false;
		}
		MapPos p = (MapPos) o;
		// Double.compare counts NaN as equal to itself and 0.0 as unequal to -0.0, which matches
		// the bit-based hashCode.
		return Double.compare(x, p.x) == 0 && Double.compare(y, p.y) == 0 && Double.compare(z, p.z) == 0;
	}

	@Override
	public int hashCode() {
		// Mixes the raw bit patterns of all three coordinates, then folds the 64 bits into 32.
		long h = Double.doubleToLongBits(x) * 31 + Double.doubleToLongBits(y) * 17 + Double.doubleToLongBits(z);
		return (int) (h ^ (h >>> 32));
	}

	@Override
	public String toString() {
		return "MapPos [x=" + x + ", y=" + y + ", z=" + z + "]";
	}
}
