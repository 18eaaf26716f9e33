/*
 * Opens managed dialog 4 of the activity each time the view it listens to is clicked.
 */
package com.ixnora;

import android.view.View;

/**
 * 弹出对话框4又是一个功能的响应
 */

class Dialog4OpenListener implements View.OnClickListener {
	final CoordActivity activity;

	Dialog4OpenListener(final CoordActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View view) {
		this.activity.showDialog(4);
	}
}
