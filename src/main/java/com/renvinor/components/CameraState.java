/*
 * Snapshot of the camera for one frame. The constructor clones both matrix arrays, so later writes
 * to the caller's arrays do not reach it. It also precomputes 2 to the power of zoom and the
 * combined projection-modelview matrix in double precision.
 */
package com.renvinor.components;

import com.renvinor.utils.Matrix;

/**
 * Snapshot of the camera: position, focus, up vector, matrices, angles and zoom.
 */
public class CameraState {
	public final Point3D cameraPos;
	public final Point3D focusPoint;
	public final Vector3D upVector;
	public final double[] modelviewMatrix;
	public final float[] projectionMatrix;
	public final double[] modelviewProjectionMatrix;
	public final float rotationDeg;
	public final float tiltDeg;
	public final float zoom;
	/**
	 * Example: zoom 3 gives 8.
	 */
	public final float zoomPow2;
	public final float nearPlane;
	public final float farPlane;

	public CameraState(Point3D cameraPos, Point3D focusPoint, Vector3D upVector, double[] modelviewMatrix, float[] projectionMatrix,
			float rotationDeg, float tiltDeg, float zoom, float nearPlane, float farPlane) {
		this.cameraPos = cameraPos;
		this.focusPoint = focusPoint;
		this.upVector = upVector;
		this.modelviewMatrix = modelviewMatrix.clone();
		this.projectionMatrix = projectionMatrix.clone();
		this.rotationDeg = rotationDeg;
		this.tiltDeg = tiltDeg;
		this.zoom = zoom;
		this.zoomPow2 = (float) Math.pow(2, zoom);
		this.nearPlane = nearPlane;
		this.farPlane = farPlane;
		// The float projection is widened to doubles so that it can be multiplied, as the left
		// operand, with the double modelview into modelviewProjectionMatrix.
		double[] proj = new double[16];
		Matrix.floatToDoubleM(proj, 0, projectionMatrix, 0);
		this.modelviewProjectionMatrix = new double[16];
		Matrix.multiplyMM(this.modelviewProjectionMatrix, 0, proj, 0, this.modelviewMatrix, 0);
	}
}
