package com.renvinor.utils;

/**
 * Map with long keys.
 */
public interface LongMap {
	/** One key/value pair of the map. */
	interface Entry {
		long getKey();

		Object getValue();
	}
}
