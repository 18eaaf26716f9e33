package com.renvinor.rasterdatasources;

import com.renvinor.components.MapTile;
import com.renvinor.components.TileBitmap;
import com.renvinor.projections.Projection;

/**
 * Source of raster tiles for a raster layer.
 */
public interface RasterDataSource {

	/** Told when the source's tiles have changed and must be loaded again. */
	interface OnChangeListener {
		void onTilesChanged();
	}

	Projection getProjection();

	int getMinZoom();

	int getMaxZoom();

	/** The tile's image, or null if there is none. */
	TileBitmap loadTile(MapTile tile);

	void addOnChangeListener(OnChangeListener listener);

	void removeOnChangeListener(OnChangeListener listener);
}
