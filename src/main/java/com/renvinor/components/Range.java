package com.renvinor.components;

/**
 * Closed range of float values.
 */
public class Range {
	public final float min;
	public final float max;

	public Range(float min, float max) {
		this.min = min;
		this.max = max;
	}
}
