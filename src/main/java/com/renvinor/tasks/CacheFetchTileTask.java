/*
 * Runs as a task that looks up a tile's bytes in the persistent cache. When the bytes decode to a
 * bitmap, it stores the bitmap in the texture memory cache, and stores the raw bytes in the
 * compressed cache only if the layer caches in memory.
 */
package com.renvinor.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renvinor.components.Components;
import com.renvinor.components.MapTile;
import com.renvinor.log.Log;
import com.renvinor.rasterlayers.RasterLayer;

/**
 * Loads a raster tile from the persistent cache into the memory caches.
 */
public class CacheFetchTileTask extends FetchTileTask {
	private final RasterLayer layer;

	public CacheFetchTileTask(MapTile tile, RasterLayer layer) {
		super(tile, layer.getComponents(), layer.getTileIdOffset());
		this.layer = layer;
	}

	@Override
	public void run() {
		super.run();
		Components components = this.components;
		byte[] data = components.persistentCache.get(rasterTileId);
		if (data != null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Decodes at the stored pixel size, without density scaling.
			opts.inScaled = false;
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			if (bitmap == null) {
				// On a decode failure, neither memory cache receives anything.
				Log.error("CacheFetchTileTask: failed to decode a cached tile");
			} else {
				if (layer.isMemoryCaching()) {
					components.compressedMemoryCache.add(rasterTileId, data);
				}
				components.textureMemoryCache.add(rasterTileId, bitmap);
			}
		}
		// Runs whether the tile was found, decoded or failed.
		cleanUp();
	}
}
