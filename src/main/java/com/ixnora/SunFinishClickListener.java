/*
 * Closes the sun screen by finishing its activity when the view is clicked.
 */
package com.ixnora;

import android.view.View;

class SunFinishClickListener implements android.view.View.OnClickListener {
	final NorthSun sun;

	SunFinishClickListener(NorthSun activity) {
		sun = activity;
	}

	public void onClick(View view) {
		sun.finish();
	}
}
