/*
 * Describes texts as a typeface and an integer pixel size, on top of the billboard placement
 * settings. Its builder follows the same fluent pattern.
 */
package com.renvinor.style;

import android.graphics.Typeface;

/**
 * Style of texts: font, size in pixels and colour.
 */
public class TextStyle extends BillBoardStyle {
	public final Typeface font;
	public final int size;

	protected TextStyle(Builder builder) {
		super(builder);
		this.font = builder.font;
		this.size = builder.size;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder extends BillBoardStyle.Builder<Builder> {
		protected Typeface font = Typeface.DEFAULT;
		protected int size = 24;

		public Builder() {
			// Overrides Style's white default, so texts start opaque black.
			color = 0xFF000000;
		}

		@Override
		protected Builder self() {
			return this;
		}

		public Builder setFont(Typeface font) {
			this.font = font;
			return this;
		}

		public Builder setSize(int size) {
			this.size = size;
			return this;
		}

		@Override
		public TextStyle build() {
			return new TextStyle(this);
		}
	}

	@Override
	public boolean equals(Object o) {
		// The font is compared with equals, so a null font here would throw.
		return super.equals(o) && ((TextStyle) o).font.equals(font) && ((TextStyle) o).size == size;
	}

	@Override
	public int hashCode() {
		// Adds the size to the inherited hash.
		return super.hashCode() * 31 + size;
	}
}
