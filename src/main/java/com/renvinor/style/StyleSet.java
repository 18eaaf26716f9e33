package com.renvinor.style;

import java.util.Map;
import java.util.TreeMap;

/**
 * Styles by zoom: each style applies from its minimum zoom up to the next one's.
 */
public class StyleSet {
	private final TreeMap<Integer, Style> zoomStyles = new TreeMap<Integer, Style>();

	public StyleSet() {
	}

	public StyleSet(Style style) {
		setZoomStyle(0, style);
	}

	public void setZoomStyle(int minZoom, Style style) {
		zoomStyles.put(minZoom, style);
	}

	/** The style for the zoom, or null below the first minimum zoom. */
	public Style getZoomStyle(int zoom) {
		Map.Entry<Integer, Style> e = zoomStyles.floorEntry(zoom);
		return e == null ? null : e.getValue();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StyleSet && ((StyleSet) o).zoomStyles.equals(zoomStyles);
	}

	@Override
	public int hashCode() {
		return zoomStyles.hashCode();
	}
}
