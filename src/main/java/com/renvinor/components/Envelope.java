/*
 * Axis-aligned box with public, mutable edges. The constructors order each pair so min is not
 * above max, whatever order the arguments come in. The protected empty form starts at positive and
 * negative infinity, so the first box added through a subclass sets all four edges.
 */
package com.renvinor.components;

/**
 * Axis-aligned bounding box (minX, maxX, minY, maxY).
 */
public class Envelope {
	public double minX;
	public double maxX;
	public double minY;
	public double maxY;

	/** Single point envelope. */
	public Envelope(double x, double y) {
		this(x, x, y, y);
	}

	public Envelope(double minX, double maxX, double minY, double maxY) {
		// Example: Envelope(5, 1, 0, 2) gives minX 1 and maxX 5.
		this.minX = Math.min(minX, maxX);
		this.maxX = Math.max(minX, maxX);
		this.minY = Math.min(minY, maxY);
		this.maxY = Math.max(minY, maxY);
	}

	public Envelope(Envelope e) {
		this(e.minX, e.maxX, e.minY, e.maxY);
	}

	/** Envelope of the given points. */
	public Envelope(MapPos[] points) {
		// An empty array leaves the box inverted, with min at positive infinity and max at
		// negative infinity, and intersects is then false for any finite box.
		minX = minY = Double.POSITIVE_INFINITY;
		maxX = maxY = Double.NEGATIVE_INFINITY;
		for (MapPos p : points) {
			minX = Math.min(minX, p.x);
			maxX = Math.max(maxX, p.x);
			minY = Math.min(minY, p.y);
			maxY = Math.max(maxY, p.y);
		}
	}

	protected Envelope() {
		minX = minY = Double.POSITIVE_INFINITY;
		maxX = maxY = Double.NEGATIVE_INFINITY;
	}

	/** The four corners, counter-clockwise. */
	public MapPos[] getConvexHull() {
		return new MapPos[] { new MapPos(minX, minY), new MapPos(maxX, minY), new MapPos(maxX, maxY), new MapPos(minX, maxY) };
	}

	public boolean intersects(Envelope e) {
		// Closed test: boxes that share only an edge or a corner count as intersecting.
		return minX <= e.maxX && e.minX <= maxX && minY <= e.maxY && e.minY <= maxY;
	}

	@Override
	public String toString() {
		return "Envelope [minX=" + minX + ", maxX=" + maxX + ", minY=" + minY + ", maxY=" + maxY + "]";
	}
}
