package com.renvinor.cache;

import android.graphics.Bitmap;

import com.renvinor.utils.GLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

/**
 * Raster tile textures by tile id. Bitmaps are added from any thread and uploaded on the GL
 * thread in createAndDeleteTextures; beyond the size limit (bytes) the least recently drawn are
 * deleted.
 */
public class TextureMemoryCache {
	private final int maxSize;
	private final LinkedHashMap<Long, Bitmap> pending = new LinkedHashMap<Long, Bitmap>();
	private final HashMap<Long, Integer> textures = new HashMap<Long, Integer>();
	private final LinkedHashMap<Long, Integer> sizes = new LinkedHashMap<Long, Integer>(16, 0.75f, true);
	private final List<Integer> deleted = new ArrayList<Integer>();
	private final Set<Long> uploading = new HashSet<Long>();
	private int size;

	public TextureMemoryCache(int maxSize) {
		this.maxSize = maxSize;
	}

	public synchronized void add(long id, Bitmap bitmap) {
		pending.put(id, bitmap);
	}

	/** True if the tile is uploaded or waiting to be. */
	public synchronized boolean contains(long id) {
		return textures.containsKey(id) || pending.containsKey(id);
	}

	/** Texture name of the tile, 0 if not uploaded; marks it as recently used. */
	public synchronized int get(long id) {
		Integer name = textures.get(id);
		if (name == null) {
			return 0;
		}
		sizes.get(id);
		return name;
	}

	/** Texture name of the tile, 0 if not uploaded, leaving the use order alone. */
	public synchronized int getWithoutMod(long id) {
		Integer name = textures.get(id);
		return name == null ? 0 : name;
	}

	/** Removes the ids in [startId, endId). */
	public synchronized void removeRange(long startId, long endId) {
		for (Iterator<Long> it = pending.keySet().iterator(); it.hasNext();) {
			long id = it.next();
			if (id >= startId && id < endId) {
				it.remove();
			}
		}
		for (Iterator<Long> it = uploading.iterator(); it.hasNext();) {
			long id = it.next();
			if (id >= startId && id < endId) {
				it.remove();
			}
		}
		for (Iterator<Map.Entry<Long, Integer>> it = textures.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Long, Integer> e = it.next();
			if (e.getKey() >= startId && e.getKey() < endId) {
				deleted.add(e.getValue());
				size -= sizes.remove(e.getKey());
				it.remove();
			}
		}
	}

	/** The GL context is new: names of the old one are forgotten. */
	public synchronized void onSurfaceCreated(GL10 gl) {
		textures.clear();
		sizes.clear();
		deleted.clear();
		size = 0;
	}

	/** Deletes dropped textures and uploads waiting bitmaps; returns how many were uploaded. */
	public int createAndDeleteTextures(GL10 gl) {
		List<Integer> toDelete;
		Map<Long, Bitmap> toCreate;
		synchronized (this) {
			toDelete = new ArrayList<Integer>(deleted);
			deleted.clear();
			toCreate = new LinkedHashMap<Long, Bitmap>(pending);
			uploading.addAll(pending.keySet());
			pending.clear();
		}
		for (int name : toDelete) {
			GLUtils.deleteTexture(gl, name);
		}
		int count = 0;
		for (Map.Entry<Long, Bitmap> e : toCreate.entrySet()) {
			Bitmap bitmap = e.getValue();
			int name = GLUtils.buildTexture(gl, bitmap);
			int bytes = bitmap.getWidth() * bitmap.getHeight() * 4;
			synchronized (this) {
				if (!uploading.remove(e.getKey())) {
					GLUtils.deleteTexture(gl, name);
					continue;
				}
				Integer old = textures.put(e.getKey(), name);
				if (old != null) {
					GLUtils.deleteTexture(gl, old);
					size -= sizes.remove(e.getKey());
				}
				sizes.put(e.getKey(), bytes);
				size += bytes;
			}
			count++;
		}
		synchronized (this) {
			for (Iterator<Map.Entry<Long, Integer>> it = sizes.entrySet().iterator(); size > maxSize && it.hasNext();) {
				Map.Entry<Long, Integer> e = it.next();
				size -= e.getValue();
				GLUtils.deleteTexture(gl, textures.remove(e.getKey()));
				it.remove();
			}
		}
		return count;
	}
}
