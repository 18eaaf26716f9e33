package com.renvinor.geometry;

import com.renvinor.components.Point3D;

/**
 * Point placement data.
 */
public final class Point {
	private Point() {
	}

	/** A projected point with its local frame matrix. */
	public static class PointInfo {
		public final Point3D pos;
		public final double[] localFrameMatrix;

		public PointInfo(Point3D pos, double[] localFrameMatrix) {
			this.pos = pos;
			this.localFrameMatrix = localFrameMatrix;
		}
	}
}
