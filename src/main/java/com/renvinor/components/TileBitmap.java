package com.renvinor.components;

import android.graphics.Bitmap;

/**
 * A loaded tile: its compressed bytes and the decoded bitmap.
 */
public class TileBitmap {
	private final Bitmap bitmap;
	private final byte[] compressed;

	public TileBitmap(Bitmap bitmap, byte[] compressed) {
		this.bitmap = bitmap;
		this.compressed = compressed;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public byte[] getCompressed() {
		return compressed;
	}
}
