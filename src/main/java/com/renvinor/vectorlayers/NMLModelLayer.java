package com.renvinor.vectorlayers;

import com.renvinor.projections.Projection;

/**
 * Vector layer of NML 3D models.
 */
public class NMLModelLayer extends VectorLayer {
	/** Texels with alpha at or below this are not drawn. */
	private static final float ALPHA_TEST_REF = 0.5f;

	public NMLModelLayer(Projection projection) {
		super(projection);
	}

	public float getAlphaTestRef() {
		return ALPHA_TEST_REF;
	}
}
