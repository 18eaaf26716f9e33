/*
 * Dialog button handler that keeps its activity reference yet does nothing at all on click.
 */
package com.ixnora;

import android.content.DialogInterface;

class EmptyTuFuDialogListenerFour implements DialogInterface.OnClickListener {
	
	final TuFuFanWeiActivity activity;
	
	EmptyTuFuDialogListenerFour(TuFuFanWeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
