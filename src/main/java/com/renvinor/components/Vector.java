/*
 * Immutable pair of x and y components.
 */
package com.renvinor.components;

/**
 * 2D vector.
 */
public class Vector {
	public final double x;
	public final double y;

	public Vector(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
