/*
 * Dialog click handler with an empty onClick; its button leaves every activity field unchanged.
 */
package com.ixnora;

import android.content.DialogInterface;

class Sheet50wCancelListener implements DialogInterface.OnClickListener {
	final XianglintuhaoActivity activity;
	
	Sheet50wCancelListener(XianglintuhaoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
