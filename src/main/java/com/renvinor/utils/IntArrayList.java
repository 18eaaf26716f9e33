/*
 * Stores ints in an array that starts at 16 slots and doubles when full; clear only resets the
 * count and keeps the array for reuse.
 */
package com.renvinor.utils;

/**
 * Growable list of primitive ints.
 */
public class IntArrayList {
	private int[] data = new int[16];
	private int size;

	public void add(int value) {
		if (size == data.length) {
			data = java.util.Arrays.copyOf(data, size * 2);
		}
		data[size++] = value;
	}

	public int get(int index) {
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
