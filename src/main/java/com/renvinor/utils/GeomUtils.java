package com.renvinor.utils;

import com.renvinor.components.MapPos;
import com.renvinor.components.Point3D;
import com.renvinor.components.Vector3D;

import java.util.ArrayList;
import java.util.List;

/**
 * Geometry helpers: applying matrices and reprojecting convex hulls.
 */
public class GeomUtils {

	/** A point mapping, for example from one projection to another. */
	public interface MapPosTransformation {
		MapPos transform(MapPos mapPos);
	}

	/** Applies a column-major 4x4 matrix to a point (w = 1). */
	public static Point3D transform(Point3D p, double[] m) {
		return new Point3D(m[0] * p.x + m[4] * p.y + m[8] * p.z + m[12], m[1] * p.x + m[5] * p.y + m[9] * p.z + m[13],
				m[2] * p.x + m[6] * p.y + m[10] * p.z + m[14]);
	}

	/** Applies a column-major 4x4 matrix to a direction (w = 0, translation ignored). */
	public static Vector3D transform(Vector3D v, double[] m) {
		return new Vector3D(m[0] * v.x + m[4] * v.y + m[8] * v.z, m[1] * v.x + m[5] * v.y + m[9] * v.z, m[2] * v.x + m[6] * v.y + m[10] * v.z);
	}

	/**
	 * Transforms the hull's points, first splitting each edge into pieces no longer than
	 * maxSegmentLength so that curved images of the edges are followed. Points closer than
	 * tolerance to the previous one are dropped.
	 */
	public static MapPos[] transformConvexHull(MapPos[] hull, MapPosTransformation transformation, double maxSegmentLength, double tolerance) {
		List<MapPos> result = new ArrayList<MapPos>();
		for (int i = 0; i < hull.length; i++) {
			MapPos p0 = hull[i];
			MapPos p1 = hull[(i + 1) % hull.length];
			double len = Math.hypot(p1.x - p0.x, p1.y - p0.y);
			int n = Double.isInfinite(maxSegmentLength) || len <= maxSegmentLength ? 1 : (int) Math.ceil(len / maxSegmentLength);
			for (int j = 0; j < n; j++) {
				double t = (double) j / n;
				MapPos q = transformation.transform(new MapPos(p0.x + (p1.x - p0.x) * t, p0.y + (p1.y - p0.y) * t));
				if (!result.isEmpty()) {
					MapPos last = result.get(result.size() - 1);
					if (Math.abs(last.x - q.x) <= tolerance && Math.abs(last.y - q.y) <= tolerance) {
						continue;
					}
				}
				result.add(q);
			}
		}
		return result.toArray(new MapPos[result.size()]);
	}
}
