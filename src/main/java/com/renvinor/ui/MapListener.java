package com.renvinor.ui;

import com.renvinor.geometry.VectorElement;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Map events. The renderer calls the *Internal methods, which hand on to the public hooks;
 * applications override the hooks they need. Click positions are in the base projection.
 */
public abstract class MapListener {

	public void onMapMoved() {
	}

	public void onMapClicked(double x, double y, boolean longClick) {
	}

	public void onVectorElementClicked(VectorElement vectorElement, double x, double y, boolean longClick) {
	}

	public void onLabelClicked(VectorElement vectorElement, boolean longClick) {
	}

	/** Whether clicking the element shows its label; by default on a plain click only. */
	public boolean showLabelOnVectorElementClick(VectorElement vectorElement, boolean longClick) {
		return !longClick;
	}

	public void onDrawFrame(GL10 gl) {
	}

	public void onDrawFrameBefore3D(GL10 gl, float zoomPow2) {
	}

	public void onDrawFrameAfter3D(GL10 gl, float zoomPow2) {
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	public void onMapMovedInternal() {
		onMapMoved();
	}

	public void onMapClickedInternal(double x, double y, boolean longClick) {
		onMapClicked(x, y, longClick);
	}

	public void onVectorElementClickedInternal(VectorElement vectorElement, double x, double y, boolean longClick) {
		onVectorElementClicked(vectorElement, x, y, longClick);
	}

	public void onLabelClickedInternal(VectorElement vectorElement, boolean longClick) {
		onLabelClicked(vectorElement, longClick);
	}
}
