package com.ixnora;

import android.view.View;

class MoonFinishClickListener implements android.view.View.OnClickListener {
	final NorthMoon moon;

	MoonFinishClickListener(NorthMoon activity) {
		moon = activity;
	}

	/**
	 * Ends the NorthMoon activity when this view is clicked.
	 */
	public void onClick(View view) {
		moon.finish();
	}
}
