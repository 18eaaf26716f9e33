/*
 * Wraps another raster source, forwarding its projection, zoom range and listener calls unchanged.
 * Each loaded tile's bitmap is run through the filter and re-encoded as PNG, so the bytes in the
 * returned TileBitmap match the filtered image.
 */
package com.renvinor.rasterdatasources;

import android.graphics.Bitmap;

import com.renvinor.components.MapTile;
import com.renvinor.components.TileBitmap;
import com.renvinor.projections.Projection;

import java.io.ByteArrayOutputStream;

/**
 * Raster source that passes another source's tiles through an image filter.
 */
public class ImageFilterRasterDataSource implements RasterDataSource {

	/** Turns a tile bitmap into a filtered one. */
	public interface ImageFilter {
		Bitmap filter(Bitmap bitmap);
	}

	private final RasterDataSource dataSource;
	private final ImageFilter filter;

	public ImageFilterRasterDataSource(RasterDataSource dataSource, ImageFilter filter) {
		this.dataSource = dataSource;
		this.filter = filter;
	}

	@Override
	public Projection getProjection() {
		return dataSource.getProjection();
	}

	@Override
	public int getMinZoom() {
		return dataSource.getMinZoom();
	}

	@Override
	public int getMaxZoom() {
		return dataSource.getMaxZoom();
	}

	@Override
	public TileBitmap loadTile(MapTile tile) {
		TileBitmap tileBitmap = dataSource.loadTile(tile);
		// A missing tile, or one with no bitmap, is passed through as it is, so the filter is
		// never called with null.
		if (tileBitmap == null || tileBitmap.getBitmap() == null) {
			return tileBitmap;
		}
		Bitmap filtered = filter.filter(tileBitmap.getBitmap());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Android ignores the quality setting for PNG, which is lossless. The bytes stored beside
		// the bitmap are this new encoding, not the wrapped source's bytes.
		filtered.compress(Bitmap.CompressFormat.PNG, 100, out);
		return new TileBitmap(filtered, out.toByteArray());
	}

	@Override
	public void addOnChangeListener(OnChangeListener listener) {
		dataSource.addOnChangeListener(listener);
	}

	@Override
	public void removeOnChangeListener(OnChangeListener listener) {
		dataSource.removeOnChangeListener(listener);
	}
}
