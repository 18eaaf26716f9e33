/*
 * Keeps one base layer and a list of added layers. Each change is made under the object's lock and
 * ends in rebuild, which publishes a fresh allLayers list, so readers iterate a snapshot without
 * locking. Attaching a layer happens after the lock is released: it gets the components and, when
 * a map renderer exists, that renderer's render projection, and a redraw is requested.
 */
package com.renvinor.layers;

import com.renvinor.components.Components;
import com.renvinor.projections.EPSG3857;
import com.renvinor.projections.Projection;
import com.renvinor.rasterlayers.RasterLayer;
import com.renvinor.renderers.MapRenderer;
import com.renvinor.vectorlayers.VectorLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers of a map: one base layer (drawn first; its projection is the map's base projection)
 * and the layers added over it, in drawing order.
 */
public class Layers {
	private final Components components;
	private volatile Layer baseLayer;
	private final List<Layer> layers = new ArrayList<Layer>();
	private volatile List<Layer> allLayers = new ArrayList<Layer>();
	/**
	 * Used only while there is no base layer.
	 */
	private final Projection defaultProjection = new EPSG3857();

	public Layers(Components components) {
		this.components = components;
	}

	public Layer getBaseLayer() {
		return baseLayer;
	}

	/** The base layer's projection; EPSG:3857 while there is no base layer. */
	public Projection getBaseProjection() {
		// Reading the volatile field once keeps the null test and the call on the same layer.
		Layer base = baseLayer;
		return base != null ? base.getProjection() : defaultProjection;
	}

	public void setBaseLayer(Layer layer) {
		synchronized (this) {
			Layer old = baseLayer;
			if (old == layer) {
				return;
			}
			// An old base layer that also sits in the added list keeps its components, since it is
			// still drawn from there.
			if (old != null && !layers.contains(old)) {
				old.setComponents(null);
			}
			baseLayer = layer;
			rebuild();
		}
		// A null layer clears the base; attach returns at once for null, so only the rebuild
		// happens.
		attach(layer);
	}

	public void addLayer(Layer layer) {
		synchronized (this) {
			// Adding a layer already in the list does nothing, so duplicates never appear.
			if (layers.contains(layer)) {
				return;
			}
			layers.add(layer);
			rebuild();
		}
		attach(layer);
	}

	public void removeLayer(Layer layer) {
		synchronized (this) {
			if (!layers.remove(layer)) {
				return;
			}
			rebuild();
		}
		// A removed layer that is still the base layer stays attached.
		if (layer != baseLayer) {
			layer.setComponents(null);
		}
		requestRender();
	}



	/** Base layer first, then the other layers; a snapshot. */
	public List getAllLayers() {
		// rebuild always publishes a new list and never changes one already handed out.
		return allLayers;
	}

	public List getRasterLayers() {
		List<RasterLayer> result = new ArrayList<RasterLayer>();
		for (Layer layer : allLayers) {
			if (layer instanceof RasterLayer) {
				result.add((RasterLayer) layer);
			}
		}
		return result;
	}

	public List getVectorLayers() {
		List<VectorLayer> result = new ArrayList<VectorLayer>();
		for (Layer layer : allLayers) {
			if (layer instanceof VectorLayer) {
				result.add((VectorLayer) layer);
			}
		}
		return result;
	}

	private void rebuild() {
		List<Layer> all = new ArrayList<Layer>(layers.size() + 1);
		if (baseLayer != null) {
			all.add(baseLayer);
		}
		for (Layer layer : layers) {
			// A base layer that is also in the added list appears once, first: base B with layers
			// A, B, C gives B, A, C.
			if (layer != baseLayer) {
				all.add(layer);
			}
		}
		allLayers = all;
	}

	private void attach(Layer layer) {
		if (layer == null) {
			return;
		}
		layer.setComponents(components);
		MapRenderer mapRenderer = components.mapRenderers.getMapRenderer();
		// Without a renderer the layer gets its components but no render projection here.
		if (mapRenderer != null) {
			layer.setRenderProjection(mapRenderer.getRenderSurface().getRenderProjection());
			mapRenderer.layerChanged(layer);
			mapRenderer.requestRenderView();
		}
	}

	private void requestRender() {
		MapRenderer mapRenderer = components.mapRenderers.getMapRenderer();
		if (mapRenderer != null) {
			mapRenderer.requestRenderView();
		}
	}
}
