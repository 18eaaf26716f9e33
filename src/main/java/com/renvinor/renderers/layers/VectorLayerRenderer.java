package com.renvinor.renderers.layers;

import com.renvinor.components.CameraState;
import com.renvinor.components.Point3D;
import com.renvinor.geometry.VectorElement;
import com.renvinor.renderers.components.PickingState;

import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of a vector layer: also draws for colour picking and places element labels.
 */
public interface VectorLayerRenderer extends LayerRenderer {
	/** World point the element's label points at; clickPos is the clicked point, if any. */
	Point3D calculateElementLabelPos(VectorElement element, CameraState camera, Point3D clickPos);

	void drawPicking(GL10 gl, CameraState camera, PickingState pickingState);
}
