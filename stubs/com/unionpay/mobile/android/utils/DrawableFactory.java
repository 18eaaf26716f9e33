// Stand-in for the payment plugin's drawable factory (outside billing SDK; not served by a registry):
// plain rounded rectangles for the card list rows.
package com.unionpay.mobile.android.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public final class DrawableFactory {
	private static final float RADIUS = 12f;
	private static final int NORMAL = 0xFFF3F9FD;
	private static final int PRESSED = 0xFF3FA0DF;

	private DrawableFactory() {
	}

	/** A lone row: all corners round; normal or pressed colour. */
	public static Drawable createSingleItemBackground(boolean normal) {
		return createItemBackground(normal ? NORMAL : PRESSED, 15);
	}

	/** Corner bits: 1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left. */
	public static Drawable createItemBackground(int color, int corners) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		float[] radii = new float[8];
		for (int i = 0; i < 4; i++) {
			if ((corners & (1 << i)) != 0) {
				radii[2 * i] = RADIUS;
				radii[2 * i + 1] = RADIUS;
			}
		}
		drawable.setCornerRadii(radii);
		return drawable;
	}

	public static Drawable createSelector(Drawable normal, Drawable pressed) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] { android.R.attr.state_pressed }, pressed);
		selector.addState(new int[0], normal);
		return selector;
	}
}
