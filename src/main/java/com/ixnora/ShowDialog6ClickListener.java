/*
 * Opens dialog 6 of the adaptation screen when its view is clicked, touching no other state.
 */
package com.ixnora;

import android.view.View;

class ShowDialog6ClickListener implements android.view.View.OnClickListener {
	final ManualAdaptSet adaptSet;

	ShowDialog6ClickListener(ManualAdaptSet activity) {
		adaptSet = activity;
	}

	public void onClick(View view) {
		adaptSet.showDialog(6);
	}
}
