/*
 * Describes how lines are drawn: a width, an optional pattern bitmap and a join mode, on top of
 * Style's colour. A fluent Builder collects the values. Its self() returns the builder, so Style's
 * setColor chains back to LineStyle.Builder, and build() produces an immutable LineStyle.
 */
package com.renvinor.style;

import android.graphics.Bitmap;

/**
 * Style of lines: width in map units (1 = 100000 render units at zoom 0), an optional pattern
 * bitmap and how segments are joined.
 */
public class LineStyle extends Style {
	public static final float WIDTH_SCALE = 100000f;
	public static final int NO_LINEJOIN = 0;
	public static final int BEVEL_LINEJOIN = 1;
	public static final int ROUND_LINEJOIN = 2;

	public final float width;
	public final Bitmap bitmap;
	public final int lineJoinMode;

	protected LineStyle(Builder builder) {
		super(builder);
		this.width = builder.width;
		this.bitmap = builder.bitmap;
		this.lineJoinMode = builder.lineJoinMode;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder extends Style.Builder<Builder> {
		/**
		 * The default width of 0.1 times WIDTH_SCALE gives 10000 render units at zoom 0.
		 */
		protected float width = 0.1f;
		protected Bitmap bitmap;
		protected int lineJoinMode = BEVEL_LINEJOIN;

		@Override
		protected Builder self() {
			return this;
		}

		public Builder setWidth(float width) {
			this.width = width;
			return this;
		}

		public Builder setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
			return this;
		}

		public Builder setLineJoinMode(int lineJoinMode) {
			this.lineJoinMode = lineJoinMode;
			return this;
		}

		@Override
		public LineStyle build() {
			return new LineStyle(this);
		}
	}

	@Override
	public boolean equals(Object o) {
		// The cast runs only after Style.equals has confirmed the same class. Bitmaps are compared
		// by reference, so identical pictures in two Bitmap objects make the styles unequal.
		return super.equals(o) && ((LineStyle) o).width == width && ((LineStyle) o).bitmap == bitmap && ((LineStyle) o).lineJoinMode == lineJoinMode;
	}

	@Override
	public int hashCode() {
		// Uses only the colour, so styles that are equal still get equal hashes.
		return super.hashCode();
	}
}
