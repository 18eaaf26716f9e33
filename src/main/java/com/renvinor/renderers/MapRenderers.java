package com.renvinor.renderers;

/**
 * Holds the renderer of a map, set by the map view once it is made.
 */
public class MapRenderers {
	private volatile MapRenderer mapRenderer;

	public MapRenderer getMapRenderer() {
		return mapRenderer;
	}

	public void setMapRenderer(MapRenderer mapRenderer) {
		this.mapRenderer = mapRenderer;
	}
}
