package com.renvinor.renderprojections;

import com.renvinor.components.MapPos;
import com.renvinor.components.Point3D;
import com.renvinor.components.Vector3D;
import com.renvinor.utils.Const;

/**
 * Maps internal coordinates (WGS84 degrees, z in metres) onto the flat world of the renderer: a
 * spherical Mercator plane Const.WORLD_SIZE units wide, centred on (0, 0), with z up.
 */
public class RenderProjection {
	private static final double SCALE = Const.WORLD_SIZE / 360.0;
	private static final double Y_SCALE = Const.WORLD_SIZE / (2 * Math.PI);
	private static final double METERS_TO_UNITS = Const.WORLD_SIZE / 40075016.68557849;
	private static final double MAX_LAT = 85.0511287798066;

	public Point3D project(MapPos internal) {
		double lat = Math.max(-MAX_LAT, Math.min(MAX_LAT, internal.y));
		double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * Y_SCALE;
		return new Point3D(internal.x * SCALE, y, internal.z * METERS_TO_UNITS);
	}

	public MapPos unproject(Point3D p) {
		double lat = Math.toDegrees(2 * Math.atan(Math.exp(p.y / Y_SCALE)) - Math.PI / 2);
		return new MapPos(p.x / SCALE, lat, p.z / METERS_TO_UNITS);
	}

	public double getDistance(Point3D p0, Point3D p1) {
		double dx = p1.x - p0.x, dy = p1.y - p0.y, dz = p1.z - p0.z;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/** The local east/north/up frame at a point: on the plane, the identity. */
	public double[] getLocalFrameMatrix(Point3D p) {
		double[] m = new double[16];
		m[0] = m[5] = m[10] = m[15] = 1;
		return m;
	}

	public Vector3D getNormal(Point3D p) {
		return new Vector3D(0, 0, 1);
	}

	/** Translation moving p0 towards p1 by the given fraction of their distance. */
	public double[] getTranslateMatrix(Point3D p0, Point3D p1, double factor) {
		double[] m = getLocalFrameMatrix(p0);
		m[12] = (p1.x - p0.x) * factor;
		m[13] = (p1.y - p0.y) * factor;
		m[14] = (p1.z - p0.z) * factor;
		return m;
	}
}
