package com.renvinor;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.renvinor.components.Bounds;
import com.renvinor.components.Components;
import com.renvinor.components.MapPos;
import com.renvinor.components.Options;
import com.renvinor.components.Point3D;
import com.renvinor.layers.Layers;
import com.renvinor.projections.Projection;
import com.renvinor.renderers.MapRenderer3D;
import com.renvinor.renderers.rendersurfaces.RenderSurface;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.vectorlayers.VectorLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The map view: a GLSurfaceView drawn by a MapRenderer3D on demand. Positions given to and
 * returned by it are in the base layer's projection.
 */
public class MapView extends GLSurfaceView {
	private static final int ZOOM_DURATION = 300;

	private final Components components;
	private final MapRenderer3D mapRenderer;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		components = new Components();
		mapRenderer = new MapRenderer3D(components, new RenderSurface(new RenderProjection()));
		components.mapRenderers.setMapRenderer(mapRenderer);
		mapRenderer.setView(this);
		setRenderer(mapRenderer);
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	public Components getComponents() {
		return components;
	}

	public Layers getLayers() {
		return components.layers;
	}

	public Options getOptions() {
		return components.options;
	}

	/** Starts the renderer's worker threads and touch handling; layers are culled again. */
	public void startMapping() {
		for (Object layer : components.layers.getVectorLayers()) {
			((VectorLayer) layer).onStartMapping();
		}
		mapRenderer.onStartMapping();
	}

	/** Stops the renderer's worker threads and touch handling. */
	public void stopMapping() {
		mapRenderer.onStopMapping();
		for (Object layer : components.layers.getVectorLayers()) {
			((VectorLayer) layer).onStopMapping();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mapRenderer.onTouchEvent(event);
	}

	private Projection baseProjection() {
		return components.layers.getBaseProjection();
	}

	private Point3D toWorld(double x, double y, double z) {
		return mapRenderer.getRenderSurface().getRenderProjection().project(baseProjection().toInternal(new MapPos(x, y, z)));
	}

	private MapPos fromWorld(Point3D p) {
		return baseProjection().fromInternal(mapRenderer.getRenderSurface().getRenderProjection().unproject(p));
	}

	/** The map point (base projection) under the screen point, or null if there is none. */
	public MapPos screenToWorld(double x, double y) {
		Point3D p = mapRenderer.screenToWorld(x, y, false);
		if (p == null) {
			p = mapRenderer.screenToWorld(x, y, true);
		}
		return p != null ? fromWorld(p) : null;
	}

	/** Screen position (origin top-left) of the map point (base projection). */
	public MapPos worldToScreen(double x, double y, double z) {
		Point3D p = toWorld(x, y, z);
		return mapRenderer.worldToScreen(p.x, p.y, p.z);
	}

	public void setFocusPoint(MapPos pos) {
		Point3D p = toWorld(pos.x, pos.y, 0);
		mapRenderer.setFocusPoint(p.x, p.y, p.z, 0, false);
	}

	public float getZoom() {
		return mapRenderer.getZoom();
	}

	public void setZoom(float zoom) {
		mapRenderer.setZoom(zoom, 0);
	}

	public void zoomIn() {
		mapRenderer.zoom(1, ZOOM_DURATION);
	}

	public void zoomOut() {
		mapRenderer.zoom(-1, ZOOM_DURATION);
	}

	/** The map's rotation in degrees (not the view's). */
	@Override
	public float getRotation() {
		return mapRenderer.getRotation();
	}

	public void setMapRotation(float rotation) {
		mapRenderer.setRotation(rotation, 0);
	}

	public void setTilt(float tilt) {
		mapRenderer.setTilt(tilt, 0);
	}

	/** Shows the bounds (base projection) within the whole view. */
	public void setBoundingBox(Bounds bounds, boolean stickToZoomSteps) {
		setBoundingBox(bounds, new Rect(0, 0, getWidth(), getHeight()), stickToZoomSteps, false, false, 0);
	}

	/** Shows the bounds (base projection) within the screen rectangle, at the largest zoom that fits. */
	public void setBoundingBox(Bounds bounds, Rect rect, boolean stickToZoomSteps, boolean changeTilt, boolean changeRotation, int duration) {
		List<Point3D> corners = new ArrayList<Point3D>();
		corners.add(toWorld(bounds.left, bounds.top, 0));
		corners.add(toWorld(bounds.right, bounds.top, 0));
		corners.add(toWorld(bounds.left, bounds.bottom, 0));
		corners.add(toWorld(bounds.right, bounds.bottom, 0));
		Point3D center = toWorld((bounds.left + bounds.right) / 2, (bounds.top + bounds.bottom) / 2, 0);
		int width = getWidth() > 0 ? getWidth() : rect.width();
		int height = getHeight() > 0 ? getHeight() : rect.height();
		mapRenderer.fitToBoundingBox(center, corners, rect, width, height, stickToZoomSteps, changeTilt, changeRotation, duration);
	}
}
