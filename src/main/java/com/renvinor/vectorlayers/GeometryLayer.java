/*
 * Adds nothing to VectorLayer; its constructor only hands the projection up.
 */
package com.renvinor.vectorlayers;

import com.renvinor.projections.Projection;

/**
 * Vector layer of lines.
 */
public class GeometryLayer extends VectorLayer {
	public GeometryLayer(Projection projection) {
		super(projection);
	}
}
