package com.renvinor.components;

/**
 * Raster tile address (x, y from the top-left, zoom) with its quadtree id.
 */
public class MapTile {
	public int x;
	public int y;
	public int zoom;
	public long id;

	public MapTile(int x, int y, int zoom) {
		this.x = x;
		this.y = y;
		this.zoom = zoom;
		this.id = getId(x, y, zoom);
	}

	/** Id unique over all zoom levels: tiles of lower zooms first, then row by row. */
	public static long getId(int x, int y, int zoom) {
		return (((1L << (2 * zoom)) - 1) / 3) + ((long) y << zoom) + x;
	}
}
