/*
 * Keeps byte arrays by long id in an access-ordered map and keeps a running total of their
 * lengths. add may evict entries, starting with the least recently accessed, until the total fits
 * maxSize. get moves an entry to the most recent end, and remove and removeRange subtract what
 * they drop. Every method synchronizes on the instance, so the map and the total change together.
 */
package com.renvinor.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Compressed tile images in memory, least recently used dropped beyond the size limit (bytes).
 */
public class CompressedMemoryCache {
	/**
	 * Access order (the true flag) makes get and put move an entry to the end, so iteration starts
	 * at the least recently used entry.
	 */
	private final LinkedHashMap<Long, byte[]> map = new LinkedHashMap<Long, byte[]>(16, 0.75f, true);
	private final int maxSize;
	private int size;

	public CompressedMemoryCache(int maxSize) {
		this.maxSize = maxSize;
	}

	public synchronized void add(long id, byte[] data) {
		byte[] old = map.put(id, data);
		if (old != null) {
			size -= old.length;
		}
		size += data.length;
		for (Iterator<Map.Entry<Long, byte[]>> it = map.entrySet().iterator(); size > maxSize && it.hasNext();) {
			Map.Entry<Long, byte[]> e = it.next();
			// The entry just added is never evicted. Example: maxSize 100 holding A 60 and B 30,
			// add C 50 gives 140, A is dropped and 80 remains.
			if (e.getKey() != id) {
				size -= e.getValue().length;
				it.remove();
			}
		}
	}

	public synchronized byte[] get(long id) {
		return map.get(id);
	}

	public synchronized void remove(long id) {
		byte[] old = map.remove(id);
		if (old != null) {
			size -= old.length;
		}
	}

	/** Removes the ids in [startId, endId). */
	public synchronized void removeRange(long startId, long endId) {
		for (Iterator<Map.Entry<Long, byte[]>> it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Long, byte[]> e = it.next();
			if (e.getKey() >= startId && e.getKey() < endId) {
				size -= e.getValue().length;
				it.remove();
			}
		}
	}
}
