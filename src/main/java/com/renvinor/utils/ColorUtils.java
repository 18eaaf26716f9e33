package com.renvinor.utils;

/**
 * Packs ids into RGB colours and back, for colour picking.
 */
public class ColorUtils {
	public static void encodeIntAsColor(int value, byte[] color) {
		color[0] = (byte) ((value >> 16) & 0xFF);
		color[1] = (byte) ((value >> 8) & 0xFF);
		color[2] = (byte) (value & 0xFF);
		if (color.length > 3) {
			color[3] = (byte) 0xFF;
		}
	}

	public static int decodeIntFromColor(byte[] color) {
		return ((color[0] & 0xFF) << 16) | ((color[1] & 0xFF) << 8) | (color[2] & 0xFF);
	}
}
