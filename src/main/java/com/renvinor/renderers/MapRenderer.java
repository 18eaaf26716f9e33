package com.renvinor.renderers;

import android.opengl.GLSurfaceView;

import com.renvinor.components.CameraState;
import com.renvinor.components.Vector;
import com.renvinor.geometry.VectorElement;
import com.renvinor.layers.Layer;
import com.renvinor.renderers.rendersurfaces.RenderSurface;

/**
 * The map's renderer as its layers and worker threads see it.
 */
public interface MapRenderer extends GLSurfaceView.Renderer {
	float getAspectRatio();

	CameraState getCameraState();

	Vector getFocusPointOffset();

	RenderSurface getRenderSurface();

	VectorElement getSelectedVectorElement();

	/** The layer's contents or settings changed: cull it again. */
	void layerChanged(Layer layer);

	/** The layer's visible elements were recalculated. */
	void layerVisibleElementsChanged(Layer layer);

	void requestRenderView();

	/** Takes (true) or releases (false) the lock guarding the camera state. */
	void setGeneralLock(boolean lock);
}
