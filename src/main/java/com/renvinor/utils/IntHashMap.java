/*
 * Wraps a HashMap with boxed Integer keys; put returns the key's previous value or null.
 */
package com.renvinor.utils;

import java.util.HashMap;

/**
 * Map with int keys.
 */
public class IntHashMap {
	private final HashMap<Integer, Object> map = new HashMap<Integer, Object>();

	public Object get(int key) {
		return map.get(key);
	}

	public Object put(int key, Object value) {
		return map.put(key, value);
	}
}
