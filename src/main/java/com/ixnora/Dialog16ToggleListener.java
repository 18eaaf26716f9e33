/*
 * Click handler for dialog 16. The first click shows it and sets isDialogOpen, and each later
 * click removes it so showDialog builds it again.
 */
package com.ixnora;

import android.view.View;

class Dialog16ToggleListener implements View.OnClickListener {
	final CoordActivity activity;

	Dialog16ToggleListener(final CoordActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View view) {
		if (!this.activity.isDialogOpen) {
			this.activity.showDialog(16);
			this.activity.isDialogOpen = true;
		} else {
			this.activity.removeDialog(16);
			this.activity.showDialog(16);
		}
	}
}
