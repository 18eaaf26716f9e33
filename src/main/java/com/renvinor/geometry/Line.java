/*
 * Keeps its own copy of the given map positions and turns them into render-space vertices when
 * calculateInternalState runs: each position goes through the element's projection into internal
 * coordinates, then through the layer's render projection into a Point3D. The result is stored
 * with an envelope of the internal positions. getInternalEnvelope repeats only the first
 * conversion, so it also works while no layer is attached. The static helpers do the conversion,
 * envelope and edge steps without needing a Line instance.
 */
package com.renvinor.geometry;

import com.renvinor.components.Envelope;
import com.renvinor.components.MapPos;
import com.renvinor.components.Point3D;
import com.renvinor.projections.Projection;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.style.LineStyle;
import com.renvinor.style.StyleSet;
import com.renvinor.ui.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * Polyline through map positions (in the layer's projection).
 */
public class Line extends VectorElement {
	private List<MapPos> mapPoses;

	/** Projected vertices of the line. */
	public static class LineInternalState extends VectorElement.InternalState {
		public final Point3D[] points;

		public LineInternalState(Point3D[] points, Envelope envelope) {
			super(envelope);
			this.points = points;
		}
	}

	public Line(List<MapPos> mapPoses, Label label, LineStyle lineStyle, Object userData) {
		this(mapPoses, label, new StyleSet(lineStyle), userData);
	}

	public Line(List<MapPos> mapPoses, Label label, StyleSet styleSet, Object userData) {
		super(label, styleSet, userData);
		// Copying means later changes to the caller's list do not move the line, but getVertexList
		// hands out this copy, so edits made through it do.
		this.mapPoses = new ArrayList<MapPos>(mapPoses);
	}

	public List<MapPos> getVertexList() {
		return mapPoses;
	}

	@Override
	public LineInternalState getInternalState() {
		return (LineInternalState) internalState;
	}

	@Override
	public Point3D calculateInternalClickPos(Point3D clickPos) {
		// The click position is returned unchanged, with no snapping onto the line.
		return clickPos;
	}

	@Override
	public void calculateInternalState() {
		// A layer must be attached here; with a null layer this line throws NullPointerException.
		RenderProjection renderProjection = layer.getRenderProjection();
		List<MapPos> internalPoses = new ArrayList<MapPos>(mapPoses.size());
		projectVertices(getProjection(), mapPoses, internalPoses);
		Point3D[] points = new Point3D[internalPoses.size()];
		for (int i = 0; i < points.length; i++) {
			points[i] = renderProjection.project(internalPoses.get(i));
		}
		setInternalState(new LineInternalState(points, calculateEnvelope(renderProjection, internalPoses, false)));
	}

	@Override
	public Envelope getInternalEnvelope() {
		List<MapPos> internalPoses = new ArrayList<MapPos>(mapPoses.size());
		projectVertices(getProjection(), mapPoses, internalPoses);
		// Passes a null render projection while detached; calculateEnvelope does not use it.
		return calculateEnvelope(layer != null ? layer.getRenderProjection() : null, internalPoses, false);
	}

	/** Converts the positions into internal coordinates. */
	public static void projectVertices(Projection projection, List<MapPos> mapPoses, List<MapPos> internalPoses) {
		for (MapPos mapPos : mapPoses) {
			internalPoses.add(projection.toInternal(mapPos));
		}
	}

	/** Envelope of internal positions; closed adds nothing for the plane. */
	public static Envelope calculateEnvelope(RenderProjection renderProjection, List<MapPos> internalPoses, boolean closed) {
		// An empty vertex list gives a zero envelope at the origin instead of building one from an
		// empty array.
		if (internalPoses.isEmpty()) {
			return new Envelope(0, 0, 0, 0);
		}
		return new Envelope(internalPoses.toArray(new MapPos[internalPoses.size()]));
	}

	/**
	 * Projects internal positions and adds an edge (Point3D[2]) for each pair of neighbours, and
	 * the closing edge if closed.
	 */
	public static void buildEdges(RenderProjection renderProjection, List<MapPos> internalPoses, List edges, boolean closed) {
		int n = internalPoses.size();
		Point3D first = null;
		Point3D prev = null;
		for (MapPos pos : internalPoses) {
			Point3D p = renderProjection.project(pos);
			if (prev != null) {
				edges.add(new Point3D[] { prev, p });
			} else {
				// The first projected point is kept so the closing edge can return to it.
				first = p;
			}
			prev = p;
		}
		// The closing edge needs more than two points: A, B, C gives AB, BC and then CA, while two
		// points give only AB, since a closing edge would repeat it backwards.
		if (closed && n > 2) {
			edges.add(new Point3D[] { prev, first });
		}
	}

	@Override
	public String toString() {
		return "Line [mapPoses=" + mapPoses + "]";
	}
}
