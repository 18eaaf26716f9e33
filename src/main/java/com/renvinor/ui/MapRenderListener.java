package com.renvinor.ui;

import android.graphics.Bitmap;

/**
 * Receives the captured bitmap of a rendered map frame.
 */
public interface MapRenderListener {
	void onMapRendered(Bitmap mapBitmap);
}
