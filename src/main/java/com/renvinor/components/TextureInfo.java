/*
 * Pairs a bitmap with its texture coordinates, held in a direct float buffer, and with its width
 * and height.
 */
package com.renvinor.components;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Bitmap for a texture, its texture coordinates and its size.
 */
public class TextureInfo {
	public final Bitmap bitmap;
	public final FloatBuffer texCoordBuf;
	public final float width;
	public final float height;

	public TextureInfo(Bitmap bitmap, float[] texCoords, float width, float height) {
		this.bitmap = bitmap;
		// Direct buffer in native byte order, 4 bytes per float, as GL calls expect.
		this.texCoordBuf = ByteBuffer.allocateDirect(texCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// The position is reset to 0 after put, so reads start at the first coordinate.
		this.texCoordBuf.put(texCoords).position(0);
		this.width = width;
		this.height = height;
	}
}
