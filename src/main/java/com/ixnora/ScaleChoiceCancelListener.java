/*
 * Dialog click handler whose onClick is empty, so it changes neither selectedRatio nor the stored
 * preferences.
 */
package com.ixnora;

import android.content.DialogInterface;

class ScaleChoiceCancelListener implements DialogInterface.OnClickListener {
	final XianglintuhaoActivity activity;
	
	ScaleChoiceCancelListener(XianglintuhaoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
