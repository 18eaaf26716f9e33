/*
 * Performs the same action as SunDialogClickListener: a click opens dialog 0 of the sun screen.
 */
package com.ixnora;

import android.view.View;

class SunDialogClickListener2 implements android.view.View.OnClickListener {
	final NorthSun sun;

	SunDialogClickListener2(NorthSun activity) {
		sun = activity;
	}

	public void onClick(View view) {
		sun.showDialog(0);
	}
}
