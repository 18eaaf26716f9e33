/*
 * Holds the appearance of a balloon label: transparency, colours, border, padding, corner
 * rounding, pointer triangle size, and the alignment, colour, font and size of the title and
 * description. A Builder starts with defaults and build() copies its values into a new immutable
 * LabelStyle. The Builder's fields are protected, so only code in this package or in subclasses
 * can change the defaults before build().
 */
package com.renvinor.style;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Style of the balloon labels shown for a clicked element.
 */
public class LabelStyle {
	public final float alpha;
	public final int backgroundColor;
	public final int borderColor;
	public final int borderSize;
	public final int edgePadding;
	public final int linePadding;
	public final float roundedInside;
	public final float roundedOutside;
	public final int triangleSize;
	public final Paint.Align titleAlign;
	public final int titleColor;
	public final Typeface titleFont;
	public final float titleSize;
	public final Paint.Align descriptionAlign;
	public final int descriptionColor;
	public final Typeface descriptionFont;
	public final float descriptionSize;

	/**
	 * Copies each value once, so later changes to the builder do not alter a style already built.
	 */
	protected LabelStyle(Builder b) {
		alpha = b.alpha;
		backgroundColor = b.backgroundColor;
		borderColor = b.borderColor;
		borderSize = b.borderSize;
		edgePadding = b.edgePadding;
		linePadding = b.linePadding;
		roundedInside = b.roundedInside;
		roundedOutside = b.roundedOutside;
		triangleSize = b.triangleSize;
		titleAlign = b.titleAlign;
		titleColor = b.titleColor;
		titleFont = b.titleFont;
		titleSize = b.titleSize;
		descriptionAlign = b.descriptionAlign;
		descriptionColor = b.descriptionColor;
		descriptionFont = b.descriptionFont;
		descriptionSize = b.descriptionSize;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		protected float alpha = 1;
		/**
		 * Colours are ARGB ints: 0xFFFFFFFF is opaque white and 0xFF000000 is opaque black.
		 */
		protected int backgroundColor = 0xFFFFFFFF;
		protected int borderColor = 0xFF000000;
		protected int borderSize = 2;
		protected int edgePadding = 12;
		protected int linePadding = 6;
		protected float roundedInside = 8;
		protected float roundedOutside = 10;
		protected int triangleSize = 20;
		/**
		 * By default the title and description are both centred, and the title uses the bold
		 * default typeface.
		 */
		protected Paint.Align titleAlign = Paint.Align.CENTER;
		protected int titleColor = 0xFF000000;
		protected Typeface titleFont = Typeface.DEFAULT_BOLD;
		protected float titleSize = 32;
		protected Paint.Align descriptionAlign = Paint.Align.CENTER;
		protected int descriptionColor = 0xFF000000;
		protected Typeface descriptionFont = Typeface.DEFAULT;
		protected float descriptionSize = 28;

		/**
		 * Each call makes a new style from the builder's current values.
		 */
		public LabelStyle build() {
			return new LabelStyle(this);
		}
	}
}
