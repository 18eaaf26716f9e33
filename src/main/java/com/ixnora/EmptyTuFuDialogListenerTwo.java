/*
 * Dialog button handler whose click method is empty; it only keeps the activity it was given.
 */
package com.ixnora;

import android.content.DialogInterface;

class EmptyTuFuDialogListenerTwo implements DialogInterface.OnClickListener {
	
	final TuFuFanWeiActivity activity;
	
	EmptyTuFuDialogListenerTwo(TuFuFanWeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
