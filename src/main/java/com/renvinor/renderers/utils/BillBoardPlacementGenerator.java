package com.renvinor.renderers.utils;

import com.renvinor.components.CameraState;
import com.renvinor.components.Point3D;
import com.renvinor.components.Vector3D;
import com.renvinor.geometry.BillBoard;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.style.BillBoardStyle;
import com.renvinor.utils.Const;

import java.util.ArrayList;
import java.util.List;

/**
 * Places billboards so that those whose style forbids overlap do not cover one another. Also
 * works out each billboard's quad in the world.
 */
public class BillBoardPlacementGenerator {
	private final RenderProjection renderProjection;
	private final CameraState camera;
	private final List<double[]> placed = new ArrayList<double[]>();

	public BillBoardPlacementGenerator(RenderProjection renderProjection, CameraState camera) {
		this.renderProjection = renderProjection;
		this.camera = camera;
	}

	/** Adds the billboard where it is; false if it overlaps one placed before. */
	public boolean add(BillBoard billBoard) {
		BillBoard.BillBoardInternalState state = billBoard.getInternalState();
		BillBoardStyle style = (BillBoardStyle) state.activeStyle;
		if (style == null) {
			return false;
		}
		if (style.allowOverlap) {
			return true;
		}
		double[] rect = bounds(calculateQuad(state, style, camera));
		for (double[] other : placed) {
			if (rect[0] < other[1] && other[0] < rect[1] && rect[2] < other[3] && other[2] < rect[3]) {
				return false;
			}
		}
		placed.add(rect);
		return true;
	}

	/** Adds the billboard if it fits at its place; a billboard has no other place to try. */
	public boolean fitAndAdd(BillBoard billBoard) {
		return add(billBoard);
	}

	private static double[] bounds(Point3D[] quad) {
		double[] r = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
		for (Point3D p : quad) {
			r[0] = Math.min(r[0], p.x);
			r[1] = Math.max(r[1], p.x);
			r[2] = Math.min(r[2], p.y);
			r[3] = Math.max(r[3], p.y);
		}
		return r;
	}

	/**
	 * Corners (bottom-left, bottom-right, top-left, top-right) of the billboard in the world. It
	 * keeps its size on screen: texture sizes are scaled by 1 / 2^zoom. It faces the camera, or
	 * lies on the ground turned by its rotation (GROUND_ORIENTATION).
	 */
	public static Point3D[] calculateQuad(BillBoard.BillBoardInternalState state, BillBoardStyle style, CameraState camera) {
		double scale = Const.WORLD_SIZE / 256 / 3000 / camera.zoomPow2;
		double w = state.getTextureWidth() * scale, h = state.getTextureHeight() * scale;
		Vector3D right, up;
		if (style.orientation == BillBoardStyle.GROUND_ORIENTATION) {
			double a = Math.toRadians(state.rotationDeg);
			right = new Vector3D(Math.cos(a), Math.sin(a), 0);
			up = new Vector3D(-Math.sin(a), Math.cos(a), 0);
		} else {
			Vector3D viewDir = new Vector3D(camera.cameraPos, camera.focusPoint);
			up = camera.upVector.getNormalized();
			right = Vector3D.crossProduct(viewDir, up).getNormalized();
		}
		double cx = state.pos.x + right.x * style.anchorX * w / 2 + up.x * style.anchorY * h / 2;
		double cy = state.pos.y + right.y * style.anchorX * w / 2 + up.y * style.anchorY * h / 2;
		double cz = state.pos.z + right.z * style.anchorX * w / 2 + up.z * style.anchorY * h / 2 + style.offset3DZ * scale * 3000;
		Point3D[] quad = new Point3D[4];
		for (int i = 0; i < 4; i++) {
			double sx = (i & 1) == 0 ? -0.5 : 0.5, sy = (i & 2) == 0 ? -0.5 : 0.5;
			quad[i] = new Point3D(cx + right.x * sx * w + up.x * sy * h, cy + right.y * sx * w + up.y * sy * h, cz + right.z * sx * w + up.z * sy * h);
		}
		return quad;
	}
}
