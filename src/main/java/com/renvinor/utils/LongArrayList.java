/*
 * Stores longs in an array that doubles whenever it is full; clear resets only the count and keeps
 * the capacity.
 */
package com.renvinor.utils;

/**
 * Growable list of primitive longs.
 */
public class LongArrayList {
	private long[] data;
	private int size;

	public LongArrayList() {
		this(16);
	}

	public LongArrayList(int capacity) {
		// Capacity is at least 1, because doubling a zero-length array would stay at zero.
		data = new long[Math.max(capacity, 1)];
	}

	public void add(long value) {
		if (size == data.length) {
			data = java.util.Arrays.copyOf(data, size * 2);
		}
		data[size++] = value;
	}

	public long get(int index) {
		if (index >= size) {
			throw new IndexOutOfBoundsException("index " + index + ", size " + size);
		}
		return data[index];
	}

	public int size() {
		return size;
	}

	public void clear() {
		size = 0;
	}
}
