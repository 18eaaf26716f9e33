/*
 * Adapts a HashMap with boxed Long keys to LongMap. entrySetIterator wraps the map's own entry
 * iterator, so removing through it changes this map directly.
 */
package com.renvinor.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hash map with long keys; its entry iterator supports remove().
 */
public class LongHashMap implements LongMap {
	private final HashMap<Long, Object> map = new HashMap<Long, Object>();

	public Object get(long key) {
		return map.get(key);
	}

	public Object put(long key, Object value) {
		return map.put(key, value);
	}

	public Object remove(long key) {
		return map.remove(key);
	}

	public boolean containsKey(long key) {
		return map.containsKey(key);
	}

	public void clear() {
		map.clear();
	}

	public Collection values() {
		return map.values();
	}

	public Iterator entrySetIterator() {
		final Iterator<Map.Entry<Long, Object>> it = map.entrySet().iterator();
		return new Iterator() {
			public boolean hasNext() {
				return it.hasNext();
			}

			public Object next() {
				final Map.Entry<Long, Object> e = it.next();
				// Each next() returns a new Entry view that unboxes the key and reads the value
				// from the backing HashMap entry.
				return new LongMap.Entry() {
					public long getKey() {
						return e.getKey();
					}

					public Object getValue() {
						return e.getValue();
					}
				};
			}

			// Removes the entry last returned by next, under the same rules as the HashMap
			// iterator.
			public void remove() {
				it.remove();
			}
		};
	}
}
