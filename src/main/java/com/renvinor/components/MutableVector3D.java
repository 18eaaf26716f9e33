package com.renvinor.components;

/**
 * 3D vector whose components can be overwritten.
 */
public class MutableVector3D {
	public double x;
	public double y;
	public double z;
}
