package com.renvinor.cache;

import com.renvinor.vectorlayers.NMLModelDbLayer;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Compressed NML data (LOD trees, meshes, textures) by id: kept in its data store (an SQLite
 * table) once one is set, in memory before. Beyond the size limit (bytes) the oldest entries go.
 * lock()/unlock() keep it unchanged over a series of reads.
 */
public class NMLPersistentCache {
	private final ReentrantLock lock = new ReentrantLock();
	private final LinkedHashMap<Long, byte[]> memory = new LinkedHashMap<Long, byte[]>(16, 0.75f, true);
	private NMLModelDbLayer.NMLSqliteDataStore dataStore;
	private int maxSize;

	public NMLPersistentCache(int maxSize) {
		this.maxSize = maxSize;
	}

	public void lock() {
		lock.lock();
	}

	public void unlock() {
		lock.unlock();
	}

	public void setDataStore(NMLModelDbLayer.NMLSqliteDataStore dataStore) {
		lock.lock();
		try {
			this.dataStore = dataStore;
			for (Map.Entry<Long, byte[]> e : memory.entrySet()) {
				dataStore.put(e.getKey(), e.getValue());
			}
			memory.clear();
			trim();
		} finally {
			lock.unlock();
		}
	}

	public void setSize(int maxSize) {
		lock.lock();
		try {
			this.maxSize = maxSize;
			trim();
		} finally {
			lock.unlock();
		}
	}

	public void add(long id, byte[] data) {
		lock.lock();
		try {
			if (dataStore != null) {
				dataStore.put(id, data);
			} else {
				memory.put(id, data);
			}
			trim();
		} finally {
			lock.unlock();
		}
	}

	public byte[] get(long id) {
		lock.lock();
		try {
			return dataStore != null ? dataStore.get(id) : memory.get(id);
		} finally {
			lock.unlock();
		}
	}

	public boolean contains(long id) {
		lock.lock();
		try {
			return dataStore != null ? dataStore.contains(id) : memory.containsKey(id);
		} finally {
			lock.unlock();
		}
	}

	private void trim() {
		if (maxSize <= 0) {
			return;
		}
		if (dataStore != null) {
			dataStore.trim(maxSize);
			return;
		}
		long size = 0;
		for (byte[] data : memory.values()) {
			size += data.length;
		}
		for (Iterator<byte[]> it = memory.values().iterator(); size > maxSize && it.hasNext();) {
			size -= it.next().length;
			it.remove();
		}
	}
}
