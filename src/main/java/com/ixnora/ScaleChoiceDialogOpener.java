/*
 * On a view click, asks the activity to show its managed dialog with id 1.
 */
package com.ixnora;

import android.view.View;

class ScaleChoiceDialogOpener implements View.OnClickListener {
	final XianglintuhaoActivity activity;
	
	ScaleChoiceDialogOpener(XianglintuhaoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDialog(1);
	}
}
