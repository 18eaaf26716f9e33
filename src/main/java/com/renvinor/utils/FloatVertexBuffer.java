package com.renvinor.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Growable buffer of float triples that builds direct FloatBuffers for GL.
 */
public class FloatVertexBuffer {
	private float[] data = new float[48];
	private int size;

	public void add(float x, float y, float z) {
		if (size + 3 > data.length) {
			data = java.util.Arrays.copyOf(data, data.length * 2);
		}
		data[size++] = x;
		data[size++] = y;
		data[size++] = z;
	}

	/** Number of floats held. */
	public int size() {
		return size;
	}

	public void clear() {
		size = 0;
	}

	/** A direct buffer of count floats starting at float offset. */
	public FloatBuffer build(int offset, int count) {
		FloatBuffer buf = ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buf.put(data, offset, count).position(0);
		return buf;
	}
}
