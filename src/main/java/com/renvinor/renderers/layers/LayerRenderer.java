package com.renvinor.renderers.layers;

import com.renvinor.components.CameraState;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws one layer on the GL thread.
 */
public interface LayerRenderer {
	/** Frees the GL resources. */
	void dispose(GL10 gl);

	void draw(GL10 gl, CameraState camera);

	/** False while changes are waiting to be synchronized. */
	boolean isSynchronized();

	/** Whether the layer is drawn with depth writes, after the flat layers. */
	boolean isZOrdered();

	/** Takes over the layer's changes before a frame. */
	void synchronize(GL10 gl);
}
