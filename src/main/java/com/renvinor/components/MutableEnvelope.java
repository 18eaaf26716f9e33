package com.renvinor.components;

/**
 * Envelope that grows as other envelopes are added; empty at first.
 */
public class MutableEnvelope extends Envelope {
	public MutableEnvelope() {
		super();
	}

	public void add(Envelope e) {
		minX = Math.min(minX, e.minX);
		maxX = Math.max(maxX, e.maxX);
		minY = Math.min(minY, e.minY);
		maxY = Math.max(maxY, e.maxY);
	}
}
