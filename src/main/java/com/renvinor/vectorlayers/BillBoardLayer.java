package com.renvinor.vectorlayers;

import com.renvinor.projections.Projection;

/**
 * Vector layer whose elements are billboards, placed so that they do not overlap unless their
 * style allows it.
 */
public abstract class BillBoardLayer extends VectorLayer {
	protected BillBoardLayer(Projection projection) {
		super(projection);
	}
}
