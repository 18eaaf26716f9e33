package com.renvinor.renderers.layers;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shared part of the renderers that draw straight from their layer's visible list each frame:
 * always synchronized, drawn flat (no depth writes), with no GL resources of their own unless
 * a subclass frees them in dispose.
 */
abstract class FlatLayerRenderer implements LayerRenderer {

	@Override
	public void dispose(GL10 gl) {
	}

	@Override
	public boolean isSynchronized() {
		return true;
	}

	@Override
	public boolean isZOrdered() {
		return false;
	}

	@Override
	public void synchronize(GL10 gl) {
	}
}
