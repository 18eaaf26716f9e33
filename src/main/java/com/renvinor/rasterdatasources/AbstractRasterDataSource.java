package com.renvinor.rasterdatasources;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renvinor.components.TileBitmap;
import com.renvinor.projections.Projection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared part of the raster sources that hold their own projection, zoom range and listeners
 * and load tiles as encoded image bytes.
 */
public abstract class AbstractRasterDataSource implements RasterDataSource {
	private final Projection projection;
	private final int minZoom;
	private final int maxZoom;
	private final List<OnChangeListener> listeners = new CopyOnWriteArrayList<OnChangeListener>();

	protected AbstractRasterDataSource(Projection projection, int minZoom, int maxZoom) {
		this.projection = projection;
		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
	}

	/** The tile image decoded from its bytes (kept as the compressed form), or null. */
	protected static TileBitmap decodeTile(byte[] data) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		return bitmap != null ? new TileBitmap(bitmap, data) : null;
	}

	@Override
	public Projection getProjection() {
		return projection;
	}

	@Override
	public int getMinZoom() {
		return minZoom;
	}

	@Override
	public int getMaxZoom() {
		return maxZoom;
	}

	@Override
	public void addOnChangeListener(OnChangeListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeOnChangeListener(OnChangeListener listener) {
		listeners.remove(listener);
	}
}
