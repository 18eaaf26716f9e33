package com.renvinor.renderers.rendersurfaces;

import com.renvinor.components.Envelope;
import com.renvinor.components.MapPos;
import com.renvinor.components.Point3D;
import com.renvinor.components.Vector3D;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.utils.Const;

/**
 * The surface the map is drawn on: the z = 0 plane of the render projection, wrapping around in x.
 */
public class RenderSurface {
	private final RenderProjection renderProjection;

	public RenderSurface(RenderProjection renderProjection) {
		this.renderProjection = renderProjection;
	}

	public RenderProjection getRenderProjection() {
		return renderProjection;
	}

	/** Distances along dir (in units of its length) at which origin + d * dir meets the surface. */
	public double[] calculateIntersections(Point3D origin, Vector3D dir, boolean ignoreSurface) {
		if (dir.z == 0) {
			return new double[0];
		}
		return new double[] { -origin.z / dir.z };
	}

	/** Camera distance at zoom 0: one tile of tileSize pixels then spans the whole world. */
	public float getBestZoom0Distance(float width, float height, int tileSize) {
		double unitsPerPixel = Const.WORLD_SIZE / tileSize;
		return (float) (height * unitsPerPixel / (2 * Const.HALF_FOV_TAN_Y));
	}

	/** The depth contour of the surface; the plane needs none. */
	public Point3D[] getContourVertices(Point3D origin) {
		return new Point3D[0];
	}

	public float getNearPlane(Point3D cameraPos, Point3D focusPoint, float tiltDeg) {
		return (float) (new Vector3D(cameraPos, focusPoint).getLength() * 0.1);
	}

	/**
	 * Far plane that reaches the ground seen at the top of the view, limited to drawDistance times
	 * the focus distance when the view reaches the horizon.
	 */
	public float getFarPlane(Point3D cameraPos, Point3D focusPoint, float tiltDeg, float drawDistance) {
		double dist = new Vector3D(cameraPos, focusPoint).getLength();
		double halfFov = Math.toDegrees(Math.atan(Const.HALF_FOV_TAN_Y));
		double angle = tiltDeg + halfFov * 1.5;
		double far = dist * drawDistance;
		if (angle < 89) {
			double height = Math.abs(cameraPos.z - focusPoint.z);
			far = Math.min(far, Math.max(dist, height / Math.cos(Math.toRadians(angle))) * 1.1);
		}
		return (float) far;
	}

	public Point3D getGroundPoint(Point3D p) {
		return new Point3D(p.x, p.y, 0);
	}

	/** The point moved by whole world widths into [-WORLD_SIZE / 2, WORLD_SIZE / 2). */
	public Point3D getWrappedPoint(Point3D p) {
		double half = Const.WORLD_SIZE / 2;
		double x = p.x - Math.floor((p.x + half) / Const.WORLD_SIZE) * Const.WORLD_SIZE;
		return new Point3D(x, p.y, p.z);
	}

	/** Envelope in internal coordinates of the given world points. */
	public Envelope getUnprojectedEnvelope(Point3D[] points) {
		if (points.length == 0) {
			return new Envelope(0, 0, 0, 0);
		}
		MapPos[] poses = new MapPos[points.length];
		for (int i = 0; i < points.length; i++) {
			poses[i] = renderProjection.unproject(points[i]);
		}
		return new Envelope(poses);
	}
}
