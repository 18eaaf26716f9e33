/*
 * When the view is clicked, asks the held CoordActivity to show its managed dialog with id 1.
 */
package com.ixnora;

import android.view.View;

class CoordDialogListener implements View.OnClickListener {
	final CoordActivity activity;
	CoordDialogListener(CoordActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDialog(1);
	}
	
}
