package com.renvinor.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Growable buffer of byte quadruples (RGBA colours) that builds direct ByteBuffers for GL.
 */
public class ByteVertexBuffer {
	private byte[] data = new byte[64];
	private int size;

	public void add(byte r, byte g, byte b, byte a) {
		if (size + 4 > data.length) {
			data = java.util.Arrays.copyOf(data, data.length * 2);
		}
		data[size++] = r;
		data[size++] = g;
		data[size++] = b;
		data[size++] = a;
	}

	public void clear() {
		size = 0;
	}

	/** A direct buffer of count bytes starting at byte offset. */
	public ByteBuffer build(int offset, int count) {
		ByteBuffer buf = ByteBuffer.allocateDirect(count).order(ByteOrder.nativeOrder());
		buf.put(data, offset, count).position(0);
		return buf;
	}
}
