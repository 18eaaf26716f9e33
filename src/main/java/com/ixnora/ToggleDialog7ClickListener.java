/*
 * Opens dialog 7. After the first time, matchedFlag makes it remove the dialog first, so it is
 * built again rather than reused.
 */
package com.ixnora;

import android.view.View;

class ToggleDialog7ClickListener implements android.view.View.OnClickListener {
	final ManualAdaptSet adaptSet;

	ToggleDialog7ClickListener(ManualAdaptSet activity) {
		adaptSet = activity;
	}

	public void onClick(View view) {
		if (!adaptSet.matchedFlag) {
			adaptSet.showDialog(7);
			adaptSet.matchedFlag = true;
		} else {
			adaptSet.removeDialog(7);
			adaptSet.showDialog(7);
		}
	}
}
