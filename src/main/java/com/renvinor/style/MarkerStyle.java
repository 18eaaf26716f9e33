/*
 * Describes markers as a bitmap with a size in map units, on top of the billboard placement
 * settings. The constructor turns size and bitmap into a TextureInfo holding the bitmap, fixed
 * texture coordinates and a world size. The builder follows the same fluent pattern as the other
 * styles.
 */
package com.renvinor.style;

import android.graphics.Bitmap;

import com.renvinor.components.TextureInfo;

/**
 * Style of markers: a bitmap shown at a size given in map units (1 = 300000 render units at
 * zoom 0, about 77 pixels of a 256 pixel tile).
 */
public class MarkerStyle extends BillBoardStyle {
	public static final float SIZE_SCALE = 300000f;

	public final Bitmap bitmap;
	public final float size;
	public final TextureInfo textureInfo;

	protected MarkerStyle(Builder builder) {
		super(builder);
		this.bitmap = builder.bitmap;
		this.size = builder.size;
		// The height keeps the bitmap's aspect ratio. For size 1 and a 64 by 32 bitmap: width
		// 300000, height 300000 * 32 / 64 = 150000. With no bitmap or zero width, the marker is
		// square.
		float width = size * SIZE_SCALE;
		float height = bitmap != null && bitmap.getWidth() > 0 ? width * bitmap.getHeight() / bitmap.getWidth() : width;
		this.textureInfo = new TextureInfo(bitmap, new float[] { 0, 1, 1, 1, 0, 0, 1, 0 }, width, height);
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder extends BillBoardStyle.Builder<Builder> {
		protected Bitmap bitmap;
		protected float size = 1;

		@Override
		protected Builder self() {
			return this;
		}

		public Builder setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
			return this;
		}

		public Builder setSize(float size) {
			this.size = size;
			return this;
		}

		@Override
		public MarkerStyle build() {
			return new MarkerStyle(this);
		}
	}

	@Override
	public boolean equals(Object o) {
		// The bitmap is compared by reference and the size exactly.
		return super.equals(o) && ((MarkerStyle) o).bitmap == bitmap && ((MarkerStyle) o).size == size;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
