/*
 * Holds what a layer needs to be drawn. The render projection, visibility and components are
 * volatile, so a value set on one thread is seen on others; projection and the zoom limits are
 * not. The default zoom limits of 0 and Float.MAX_VALUE make the layer visible at every
 * non-negative zoom.
 */
package com.renvinor.layers;

import com.renvinor.components.Components;
import com.renvinor.projections.Projection;
import com.renvinor.renderprojections.RenderProjection;

/**
 * A map layer: its projection, the render projection it is drawn with, visibility and the map
 * components it is attached to (null while detached).
 */
public abstract class Layer {
	protected Projection projection;
	protected volatile RenderProjection renderProjection;
	protected volatile boolean visible = true;
	protected float minVisibleZoom = 0;
	protected float maxVisibleZoom = Float.MAX_VALUE;
	private volatile Components components;

	protected Layer(Projection projection) {
		this.projection = projection;
	}

	public Projection getProjection() {
		return projection;
	}

	public void setProjection(Projection projection) {
		this.projection = projection;
	}

	public RenderProjection getRenderProjection() {
		return renderProjection;
	}

	public void setRenderProjection(RenderProjection renderProjection) {
		this.renderProjection = renderProjection;
	}

	public Components getComponents() {
		return components;
	}

	public void setComponents(Components components) {
		this.components = components;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isInVisibleZoomRange(float zoom) {
		// Both limits are inclusive, so a zoom equal to maxVisibleZoom counts; a NaN zoom fails
		// both tests and returns false.
		return zoom >= minVisibleZoom && zoom <= maxVisibleZoom;
	}
}
