package com.renvinor.vectorlayers;

import com.renvinor.projections.Projection;

/**
 * Vector layer of markers, drawn as billboards.
 */
public class MarkerLayer extends BillBoardLayer {
	public MarkerLayer(Projection projection) {
		super(projection);
	}
}
