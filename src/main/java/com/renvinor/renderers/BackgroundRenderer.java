/*
 * Draws up to three layers behind the map: a full-view image, a sky image over the upper half
 * while the camera is tilted, and a ground plane tiled around the focus point. Setters may run on
 * any thread through volatile fields. Draw uploads a bitmap as a texture only when its reference
 * differs from the last one uploaded, deleting the old texture first. A texture id of 0 means that
 * layer is skipped.
 */
package com.renvinor.renderers;

import android.graphics.Bitmap;

import com.renvinor.components.CameraState;
import com.renvinor.components.Options;
import com.renvinor.renderers.rendersurfaces.RenderSurface;
import com.renvinor.utils.GLUtils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws what lies behind the map: a background image over the whole view, a ground plane
 * bitmap repeated under the map, and a sky bitmap over the upper half when the map is tilted.
 * Plain OpenGL ES 1.0 calls; textures are rebuilt when a bitmap changes.
 */
public class BackgroundRenderer {
	private static final FloatBuffer TEX_COORDS = GLUtils.floatBuffer(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });

	private final RenderSurface renderSurface;
	private volatile Bitmap skyBitmap, planeBitmap, imageBitmap;
	private Bitmap loadedSky, loadedPlane, loadedImage;
	private int skyTexture, planeTexture, imageTexture;

	public BackgroundRenderer(MapRenderer3D mapRenderer, RenderSurface renderSurface, Options options) {
		this.renderSurface = renderSurface;
	}

	public void setSkyBitmap(Bitmap bitmap) {
		this.skyBitmap = bitmap;
	}

	public void setBackgroundPlaneBitmap(Bitmap bitmap) {
		this.planeBitmap = bitmap;
	}

	public void setBackgroundImageBitmap(Bitmap bitmap) {
		this.imageBitmap = bitmap;
	}

	public void draw(GL10 gl, CameraState camera, int width, int height) {
		// The volatile field is read once so that the comparison, the upload and the stored
		// reference all use the same bitmap, even if a setter runs meanwhile.
		Bitmap image = imageBitmap;
		if (image != loadedImage) {
			GLUtils.deleteTexture(gl, imageTexture);
			imageTexture = image != null ? GLUtils.buildTexture(gl, image) : 0;
			loadedImage = image;
		}
		Bitmap sky = skyBitmap;
		if (sky != loadedSky) {
			GLUtils.deleteTexture(gl, skyTexture);
			skyTexture = sky != null ? GLUtils.buildTexture(gl, sky) : 0;
			loadedSky = sky;
		}
		Bitmap plane = planeBitmap;
		if (plane != loadedPlane) {
			GLUtils.deleteTexture(gl, planeTexture);
			planeTexture = plane != null ? GLUtils.buildTexture(gl, plane) : 0;
			loadedPlane = plane;
		}
		gl.glColor4f(1, 1, 1, 1);
		if (imageTexture != 0) {
			drawScreenQuad(gl, imageTexture, 0, 0, 2, 2);
		}
		if (skyTexture != 0 && camera.tiltDeg > 0) {
			drawScreenQuad(gl, skyTexture, 0, 0.5f, 2, 1);
		}
		if (planeTexture != 0) {
			float size = camera.farPlane * 2;
			float cx = (float) (camera.focusPoint.x - camera.cameraPos.x);
			float cy = (float) (camera.focusPoint.y - camera.cameraPos.y);
			// The plane sits at the ground height under the focus point, taken relative to the
			// camera like cx and cy, so the quad is in camera-relative coordinates.
			float z = (float) (renderSurface.getGroundPoint(camera.focusPoint).z - camera.cameraPos.z);
			// For example, a far plane of 1000 and a camera height of 50 give size 2000, a quad
			// 4000 wide, and 40 repeats. A camera at or below zero uses size itself, giving one
			// repeat.
			float repeat = size / (float) (camera.cameraPos.z > 0 ? camera.cameraPos.z : size);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, planeTexture);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, GLUtils.floatBuffer(new float[] { cx - size, cy - size, z, cx + size, cy - size, z,
					cx - size, cy + size, z, cx + size, cy + size, z }));
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, GLUtils.floatBuffer(new float[] { 0, repeat, repeat, repeat, 0, 0, repeat, 0 }));
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		}
	}

	/** A textured quad in normalized device coordinates, centred at (x, y). */
	private static void drawScreenQuad(GL10 gl, int texture, float x, float y, float w, float h) {
		// Both matrices are pushed and reset to identity so the quad is placed directly in device
		// coordinates. They are then popped to restore the camera transforms, and the mode is left
		// on MODELVIEW.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(w, h, 1);
		GLUtils.drawTexturedQuad(gl, texture, TEX_COORDS);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}
}
