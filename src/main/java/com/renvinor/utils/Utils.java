package com.renvinor.utils;

/**
 * Small numeric helpers.
 */
public class Utils {
	public static double toRange(double value, double min, double max) {
		return value < min ? min : value > max ? max : value;
	}

	public static float toRange(float value, float min, float max) {
		return value < min ? min : value > max ? max : value;
	}

	/** Smallest power of two that is at least value (1 for value <= 1). */
	public static int upperPow2(int value) {
		int p = 1;
		while (p < value) {
			p <<= 1;
		}
		return p;
	}
}
