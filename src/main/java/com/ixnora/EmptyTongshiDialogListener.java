/*
 * Dialog button handler that holds its activity but runs no code when its button is clicked.
 */
package com.ixnora;

import android.content.DialogInterface;

class EmptyTongshiDialogListener implements DialogInterface.OnClickListener {
	
	final TongshijisuanActivity activity;
	
	EmptyTongshiDialogListener(TongshijisuanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
