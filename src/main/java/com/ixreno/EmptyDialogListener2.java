/*
 * Dialog button handler whose click does nothing, leaving the dialog's own button behavior to run.
 */
package com.ixreno;

import android.content.DialogInterface;

class EmptyDialogListener2 implements DialogInterface.OnClickListener {
	final MainMapActivity activity;
	EmptyDialogListener2(MainMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
