package com.renvinor.vectorlayers;

import com.renvinor.projections.Projection;

/**
 * Vector layer of texts, drawn as billboards.
 */
public class TextLayer extends BillBoardLayer {
	public TextLayer(Projection projection) {
		super(projection);
	}
}
