package com.renvinor.renderers;

import android.graphics.Bitmap;

import com.renvinor.utils.GLUtils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a bitmap over the map in screen space (watermark, FPS counter). Plain OpenGL ES 1.0
 * calls; the texture is rebuilt when the bitmap changes.
 */
public class OverlayRenderer {
	private static final FloatBuffer TEX_COORDS = GLUtils.floatBuffer(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });

	private Bitmap bitmap;
	private int texture;

	/**
	 * Draws the bitmap with its width = scale (view height = 2), at x, y in -1..1 (-1 left or
	 * bottom edge, 1 right or top edge).
	 */
	public void draw(GL10 gl, Bitmap bitmap, float x, float y, float scale, float aspect) {
		if (bitmap != this.bitmap) {
			GLUtils.deleteTexture(gl, texture);
			texture = GLUtils.buildTexture(gl, bitmap);
			this.bitmap = bitmap;
		}
		float w = scale, h = scale * bitmap.getHeight() / bitmap.getWidth();
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glOrthof(-aspect, aspect, -1, 1, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glTranslatef(x * (aspect - w / 2), y * (1 - h / 2), 0);
		gl.glScalef(w, h, 1);
		gl.glColor4f(1, 1, 1, 1);
		GLUtils.drawTexturedQuad(gl, texture, TEX_COORDS);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}
}
