package com.ixnora;

import android.view.View;

class MoonDialogClickListener implements android.view.View.OnClickListener {
	final NorthMoon moon;

	MoonDialogClickListener(NorthMoon activity) {
		moon = activity;
	}

	/**
	 * Opens NorthMoon dialog 0 each time this view is clicked.
	 */
	public void onClick(View view) {
		moon.showDialog(0);
	}
}
