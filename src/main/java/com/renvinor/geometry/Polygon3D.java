/*
 * Builds a block as one triangle list. Each outline vertex is projected twice, at height 0 and at
 * the given height. Each outline edge becomes a wall of two triangles, and the roof is a fan from
 * the first top vertex. All vertices are stored relative to the first bottom point, each with a
 * grey shade. calculateInternalState needs an attached layer, while getInternalEnvelope does not.
 */
package com.renvinor.geometry;

import com.renvinor.components.Envelope;
import com.renvinor.components.MapPos;
import com.renvinor.components.Point3D;
import com.renvinor.components.Vector3D;
import com.renvinor.projections.Projection;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.style.StyleSet;
import com.renvinor.ui.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * Polygon extruded to a height in metres (a block): walls and a flat roof. The roof is
 * triangulated as a fan, so the outline should be convex.
 */
public class Polygon3D extends VectorElement {
	/**
	 * A copy, so later changes to the caller's list do not change the block.
	 */
	private final List<MapPos> mapPoses;
	private final float height;

	/** Triangles relative to the origin and a grey shade per vertex from the face direction. */
	public static class Polygon3DInternalState extends VectorElement.InternalState {
		public final Point3D origin;
		public final float[] vertices;
		public final float[] colors;

		public Polygon3DInternalState(Point3D origin, float[] vertices, float[] colors, Envelope envelope) {
			super(envelope);
			this.origin = origin;
			this.vertices = vertices;
			this.colors = colors;
		}
	}

	public Polygon3D(List<MapPos> mapPoses, float height, Label label, StyleSet styleSet, Object userData) {
		super(label, styleSet, userData);
		this.mapPoses = new ArrayList<MapPos>(mapPoses);
		this.height = height;
	}

	@Override
	public Polygon3DInternalState getInternalState() {
		return (Polygon3DInternalState) internalState;
	}

	@Override
	public Point3D calculateInternalClickPos(Point3D clickPos) {
		return clickPos;
	}

	@Override
	public void calculateInternalState() {
		Projection projection = getProjection();
		RenderProjection renderProjection = layer.getRenderProjection();
		List<Point3D> bottom = new ArrayList<Point3D>();
		List<Point3D> top = new ArrayList<Point3D>();
		for (MapPos pos : mapPoses) {
			MapPos internal = projection.toInternal(pos);
			// The internal z is dropped: the bottom ring sits at 0 and the top ring at height.
			bottom.add(renderProjection.project(new MapPos(internal.x, internal.y, 0)));
			top.add(renderProjection.project(new MapPos(internal.x, internal.y, height)));
		}
		// Subtracting this origin keeps the float offsets small; an empty outline falls back to a
		// default Point3D.
		Point3D origin = bottom.isEmpty() ? new Point3D() : bottom.get(0);
		List<Float> verts = new ArrayList<Float>();
		List<Float> shades = new ArrayList<Float>();
		int n = bottom.size();
		for (int i = 0; i < n; i++) {
			// The modulo closes the outline: with n = 4, i = 3 pairs vertex 3 with vertex 0.
			Point3D b0 = bottom.get(i), b1 = bottom.get((i + 1) % n), t0 = top.get(i), t1 = top.get((i + 1) % n);
			Vector3D normal = Vector3D.crossProduct(new Vector3D(b0, b1), new Vector3D(b0, t0)).getNormalized();
			// The shade runs from 0.7 to 1.0 with the y part of the wall normal: a wall whose
			// normal points along y gets 1.0, one whose normal points along x gets 0.7.
			float shade = (float) (0.7 + 0.3 * Math.abs(normal.y));
			// Two triangles per wall, b0-b1-t1 and b0-t1-t0, which together cover the quad.
			for (Point3D p : new Point3D[] { b0, b1, t1, b0, t1, t0 }) {
				addVertex(verts, shades, origin, p, shade);
			}
		}
		// A fan gives n - 2 triangles: with four vertices, (0,1,2) and (0,2,3). Fewer than three
		// vertices give no roof, and the roof is always shaded 1.
		for (int i = 1; i + 1 < n; i++) {
			for (Point3D p : new Point3D[] { top.get(0), top.get(i), top.get(i + 1) }) {
				addVertex(verts, shades, origin, p, 1f);
			}
		}
		float[] vertices = new float[verts.size()];
		for (int i = 0; i < vertices.length; i++) {
			vertices[i] = verts.get(i);
		}
		float[] colors = new float[shades.size()];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = shades.get(i);
		}
		// The envelope comes from the 2D internal positions, not from the projected points.
		setInternalState(new Polygon3DInternalState(origin, vertices, colors, getInternalEnvelope()));
	}

	/**
	 * Each vertex adds three coordinates and three equal shade values, so colors always has the
	 * same length as vertices.
	 */
	private static void addVertex(List<Float> verts, List<Float> shades, Point3D origin, Point3D p, float shade) {
		verts.add((float) (p.x - origin.x));
		verts.add((float) (p.y - origin.y));
		verts.add((float) (p.z - origin.z));
		shades.add(shade);
		shades.add(shade);
		shades.add(shade);
	}

	@Override
	public Envelope getInternalEnvelope() {
		Projection projection = getProjection();
		MapPos[] internal = new MapPos[mapPoses.size()];
		for (int i = 0; i < internal.length; i++) {
			internal[i] = projection.toInternal(mapPoses.get(i));
		}
		// An empty outline gives a zero envelope at the origin.
		return internal.length == 0 ? new Envelope(0, 0, 0, 0) : new Envelope(internal);
	}
}
