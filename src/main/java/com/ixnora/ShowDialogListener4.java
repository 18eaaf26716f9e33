package com.ixnora;

import android.view.View;

/**
 * Opens the activity's managed dialog with id 1.
 */
class ShowDialogListener4 implements View.OnClickListener {
	final XianglintuhaoActivity activity;
	
	ShowDialogListener4(XianglintuhaoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDialog(1);
	}
}
