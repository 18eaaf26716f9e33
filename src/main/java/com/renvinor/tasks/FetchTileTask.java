package com.renvinor.tasks;

import com.renvinor.components.Components;
import com.renvinor.components.MapTile;
import com.renvinor.renderers.MapRenderer;

/**
 * Base of the jobs that fetch one raster tile. run() marks the tile as being retrieved and
 * cleanUp() clears the mark and asks for a new frame.
 */
public abstract class FetchTileTask implements Task {
	protected final MapTile tile;
	protected final Components components;
	protected final long rasterTileId;

	public FetchTileTask(MapTile tile, Components components, long tileIdOffset) {
		this.tile = tile;
		this.components = components;
		this.rasterTileId = tileIdOffset + tile.id;
	}

	public void run() {
		components.retrievingTiles.add(rasterTileId);
	}

	protected void cleanUp() {
		components.retrievingTiles.remove(rasterTileId);
		MapRenderer mapRenderer = components.mapRenderers.getMapRenderer();
		if (mapRenderer != null) {
			mapRenderer.requestRenderView();
		}
	}

	public void cancel() {
		components.retrievingTiles.remove(rasterTileId);
	}

	public boolean isCancelable() {
		return true;
	}
}
