package com.ixnora;

import android.content.DialogInterface;

/**
 * Does nothing on click; no activity state is changed.
 */
class DialogDismissListener2 implements DialogInterface.OnClickListener {
	final XianglintuhaoActivity activity;
	
	DialogDismissListener2(XianglintuhaoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
