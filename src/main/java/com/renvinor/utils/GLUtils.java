package com.renvinor.utils;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL helpers: plain OpenGL ES 1.0 calls for textures, a textured quad and reading the frame
 * back. Nothing here is checked without a GL context.
 */
public class GLUtils {
	private static final FloatBuffer QUAD_VERTICES = floatBuffer(new float[] { -0.5f, -0.5f, 0, 0.5f, -0.5f, 0, -0.5f, 0.5f, 0, 0.5f, 0.5f, 0 });

	public static FloatBuffer floatBuffer(float[] values) {
		FloatBuffer buf = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buf.put(values).position(0);
		return buf;
	}

	/**
	 * Uploads the bitmap (scaled to power-of-two sides if needed) as a new linear-filtered RGBA
	 * texture and leaves it bound; returns the texture name.
	 */
	public static int buildTexture(GL10 gl, Bitmap bitmap) {
		int width = Utils.upperPow2(bitmap.getWidth());
		int height = Utils.upperPow2(bitmap.getHeight());
		Bitmap source = bitmap;
		if (width != bitmap.getWidth() || height != bitmap.getHeight() || bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
			source = Bitmap.createScaledBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false), width, height, true);
		}
		ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
		source.copyPixelsToBuffer(pixels);
		pixels.position(0);

		int[] names = new int[1];
		gl.glGenTextures(1, names, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, names[0]);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
		return names[0];
	}

	public static void deleteTexture(GL10 gl, int texture) {
		if (texture != 0) {
			gl.glDeleteTextures(1, new int[] { texture }, 0);
		}
	}

	/** Draws the unit quad centred on the origin with the texture and texture coordinates. */
	public static void drawTexturedQuad(GL10 gl, int texture, FloatBuffer texCoordBuf) {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, QUAD_VERTICES);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuf);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/** Vertices drawn per glDrawArrays call (a multiple of 3). */
	public static int getMaxVertexBufferSize(GL10 gl) {
		return 65535;
	}

	/** Reads a rectangle of the frame buffer into a bitmap (top row first). */
	public static Bitmap saveSurfaceBitmap(GL10 gl, int x, int y, int width, int height) {
		int[] rgba = new int[width * height];
		IntBuffer buf = IntBuffer.wrap(rgba);
		gl.glReadPixels(x, y, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buf);
		int[] argb = new int[width * height];
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				int p = rgba[row * width + col];
				// bytes R, G, B, A in memory; little-endian ints hold them as ABGR
				int r = p & 0xFF, g = (p >> 8) & 0xFF, b = (p >> 16) & 0xFF, a = (p >>> 24);
				argb[(height - 1 - row) * width + col] = (a << 24) | (r << 16) | (g << 8) | b;
			}
		}
		return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
	}
}
