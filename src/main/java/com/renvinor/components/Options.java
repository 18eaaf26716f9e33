/*
 * Holds the map settings. All but the listener are fixed final values here. The two
 * persistent-cache setters pass straight through to the cache shared in Components.
 */
package com.renvinor.components;

import com.renvinor.ui.MapListener;

/**
 * Map options: listener, colours, tile size, draw distance, kinetic movements, click detection
 * and the persistent tile cache.
 */
public class Options {
	private final Components components;
	/**
	 * Volatile, so another thread reading the listener sees the latest one set without locking.
	 */
	private volatile MapListener mapListener;
	/**
	 * Opaque white, with all four channels at 255.
	 */
	private final Color clearColor = new Color(0xFFFFFFFF);
	private final int tileSize = 256;
	private final float drawDistance = 10;
	private final boolean fpsIndicator = false;
	private final boolean kineticPanning = true;
	private final boolean kineticRotation = true;
	private final boolean clickTypeDetection = true;

	public Options(Components components) {
		this.components = components;
	}

	public MapListener getMapListener() {
		return mapListener;
	}

	public void setMapListener(MapListener mapListener) {
		this.mapListener = mapListener;
	}

	public Color getClearColor() {
		return clearColor;
	}


	public int getTileSize() {
		return tileSize;
	}

	public float getDrawDistance() {
		return drawDistance;
	}

	public boolean isFPSIndicator() {
		return fpsIndicator;
	}

	public boolean isKineticPanning() {
		return kineticPanning;
	}


	public boolean isKineticRotation() {
		return kineticRotation;
	}


	public boolean isClickTypeDetection() {
		return clickTypeDetection;
	}

	/**
	 * A null path closes the cache and leaves it off, and a path that fails to open is logged and
	 * also leaves it off.
	 */
	public void setPersistentCachePath(String path) {
		components.persistentCache.setPath(path);
	}

	/**
	 * Size in bytes; when a database is open, the cache trims to it at once.
	 */
	public void setPersistentCacheSize(int size) {
		components.persistentCache.setSize(size);
	}

}
