package com.renvinor.renderers.components;

import com.renvinor.geometry.VectorElement;
import com.renvinor.utils.ColorUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Colour picking: each element (or handler) drawn in the picking pass gets an id drawn as its
 * colour; reading the pixel under a click back gives the id. Plain GL calls.
 */
public class PickingState {

	/** Draws a group of elements in a second pass and resolves the colour read there. */
	public interface Handler {
		VectorElement resolve(byte[] color);

		void draw(GL10 gl);
	}

	private final List<Object> bound = new ArrayList<Object>();

	/** Clears the ids and the frame buffer. */
	public void clear(GL10 gl) {
		bound.clear();
		gl.glClearColor(0, 0, 0, 0);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}

	/** The element's picking id (never 0). */
	public int bindElement(VectorElement element) {
		bound.add(element);
		return bound.size();
	}

	/** Gives the handler an id and sets it as the current GL colour. */
	public void bindHandler(GL10 gl, Handler handler) {
		bound.add(handler);
		byte[] color = new byte[4];
		ColorUtils.encodeIntAsColor(bound.size(), color);
		gl.glColor4f((color[0] & 0xFF) / 255f, (color[1] & 0xFF) / 255f, (color[2] & 0xFF) / 255f, 1);
	}

	/** The element drawn at (x, y) (origin bottom-left), or null. */
	public VectorElement resolveElement(GL10 gl, int x, int y) {
		byte[] color = readPixel(gl, x, y);
		int id = ColorUtils.decodeIntFromColor(color);
		if (id < 1 || id > bound.size()) {
			return null;
		}
		Object target = bound.get(id - 1);
		if (target instanceof Handler) {
			Handler handler = (Handler) target;
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			handler.draw(gl);
			return handler.resolve(readPixel(gl, x, y));
		}
		return (VectorElement) target;
	}

	private static byte[] readPixel(GL10 gl, int x, int y) {
		ByteBuffer pixel = ByteBuffer.allocateDirect(4);
		gl.glReadPixels(x, y, 1, 1, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixel);
		byte[] color = new byte[4];
		pixel.get(color);
		return color;
	}
}
