/*
 * Splits a packed ARGB int into four floats from 0 to 1; equality and hashing use only the packed
 * int.
 */
package com.renvinor.components;

/**
 * ARGB colour with its components as 0..1 floats.
 */
public class Color {
	public final int colorInt;
	public final float r;
	public final float g;
	public final float b;
	public final float a;

	public Color(int colorInt) {
		this.colorInt = colorInt;
		// Example: 0xFF336699 gives a 1 and r 0x33 / 255 = 0.2.
		this.a = ((colorInt >>> 24) & 0xFF) / 255f;
		this.r = ((colorInt >> 16) & 0xFF) / 255f;
		this.g = ((colorInt >> 8) & 0xFF) / 255f;
		this.b = (colorInt & 0xFF) / 255f;
	}

	public static int argb(int alpha, int red, int green, int blue) {
		// The arguments are not masked, so a value above 255 spills into the neighbouring channel.
		return (alpha << 24) | (red << 16) | (green << 8) | blue;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Color && ((Color) o).colorInt == colorInt;
	}

	@Override
	public int hashCode() {
		return colorInt;
	}
}
