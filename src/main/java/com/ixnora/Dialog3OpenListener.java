/*
 * Opens managed dialog 3 of the activity on every click of the view it is attached to.
 */
package com.ixnora;

import android.view.View;

class Dialog3OpenListener implements View.OnClickListener {
	final CoordActivity activity;

	Dialog3OpenListener(final CoordActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View view) {
		this.activity.showDialog(3);
	}
}
