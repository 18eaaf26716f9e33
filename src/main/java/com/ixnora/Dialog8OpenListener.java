/*
 * Opens managed dialog 8 on each click. If a confirm listener has removed that dialog, it is built
 * anew.
 */
package com.ixnora;

import android.view.View;

class Dialog8OpenListener implements View.OnClickListener {
	final CoordActivity activity;

	Dialog8OpenListener(final CoordActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View view) {
		this.activity.showDialog(8);
	}

}
