/*
 * Builds and holds what one map uses together: size-limited tile caches, a persistent cache that
 * stays off until a path is set, two task pools, options, constraints, layers and the renderer
 * holder. Options and Layers receive this instance, so they are created after the caches and pools
 * they can reach through it.
 */
package com.renvinor.components;

import com.renvinor.cache.CompressedMemoryCache;
import com.renvinor.cache.PersistentCache;
import com.renvinor.cache.TextureMemoryCache;
import com.renvinor.layers.Layers;
import com.renvinor.renderers.MapRenderers;
import com.renvinor.tasks.CancelableThreadPool;

import java.util.HashSet;
import java.util.Set;

/**
 * Everything one map shares: layers, options, constraints, caches, task pools and its renderer.
 */
public class Components {
	public final MapRenderers mapRenderers = new MapRenderers();
	public final Options options;
	public final Constraints constraints;
	public final Layers layers;
	public final TextureMemoryCache textureMemoryCache;
	public final CompressedMemoryCache compressedMemoryCache;
	public final PersistentCache persistentCache;
	public final CancelableThreadPool rasterTaskPool;
	public final CancelableThreadPool vectorTaskPool;
	public final RetrievingTileSet retrievingTiles = new RetrievingTileSet();

	public Components() {
		// Limits in bytes: 16 MiB for uploaded textures and 4 MiB for compressed tile data.
		this.textureMemoryCache = new TextureMemoryCache(16 * 1024 * 1024);
		this.compressedMemoryCache = new CompressedMemoryCache(4 * 1024 * 1024);
		this.persistentCache = new PersistentCache();
		this.rasterTaskPool = new CancelableThreadPool(2);
		this.vectorTaskPool = new CancelableThreadPool(1);
		// Options forwards its persistent-cache setters to persistentCache, so that field must
		// already be set.
		this.options = new Options(this);
		this.constraints = new Constraints();
		this.layers = new Layers(this);
	}

	/** Ids of the raster tiles being fetched right now. */
	public static class RetrievingTileSet {
		/**
		 * The synchronized methods guard this plain HashSet, so several threads can add and remove
		 * ids at the same time.
		 */
		private final Set<Long> ids = new HashSet<Long>();

		public synchronized void add(long id) {
			ids.add(id);
		}

		public synchronized void remove(long id) {
			ids.remove(id);
		}

		public synchronized boolean contains(long id) {
			return ids.contains(id);
		}
	}
}
