package com.renvinor.components;

/**
 * Rectangle given by its edges (left, top, right, bottom), with top above bottom.
 */
public class Bounds {
	public final double left;
	public final double top;
	public final double right;
	public final double bottom;

	public Bounds(double left, double top, double right, double bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public double getWidth() {
		return right - left;
	}

	public double getHeight() {
		return top - bottom;
	}

	@Override
	public String toString() {
		return "Bounds [left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "]";
	}
}
