// Stand-in for the payment plugin's layout constants (outside billing SDK; not served by a registry).
package com.unionpay.mobile.android.global;

public final class LayoutConstants {
	/** Row height of the card list, in pixels. */
	public static int itemHeight = 96;

	private LayoutConstants() {
	}
}
