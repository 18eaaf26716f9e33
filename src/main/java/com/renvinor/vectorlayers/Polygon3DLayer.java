package com.renvinor.vectorlayers;

import com.renvinor.projections.Projection;

/**
 * Vector layer of extruded 3D polygons.
 */
public class Polygon3DLayer extends VectorLayer {
	public Polygon3DLayer(Projection projection) {
		super(projection);
	}
}
