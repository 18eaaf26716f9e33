package com.renvinor.renderers.threads;

import com.renvinor.vectorlayers.VectorLayer;

/**
 * Queued layer pass; time is absolute milliseconds, only ever moved earlier.
 */
class LayerTask {

	/** The layer to process */
	final VectorLayer layer;

	/** The timestamp when the task should be processed */	
	long time;
	
	LayerTask(VectorLayer layer, long time) {
		this.layer = layer;
		this.time = time;
	}
}
