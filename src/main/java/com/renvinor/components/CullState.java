package com.renvinor.components;

import com.renvinor.renderprojections.RenderProjection;

/**
 * What a culling pass sees: the visible envelope (internal coordinates), the camera and the
 * render projection.
 */
public class CullState {
	public final Envelope envelope;
	public final CameraState camera;
	public final RenderProjection renderProjection;
	public final int zoom;

	public CullState(Envelope envelope, CameraState camera, RenderProjection renderProjection) {
		this.envelope = envelope;
		this.camera = camera;
		this.renderProjection = renderProjection;
		this.zoom = (int) (camera.zoom + 0.001f);
	}
}
