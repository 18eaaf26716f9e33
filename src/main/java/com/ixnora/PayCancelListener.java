package com.ixnora;

import android.app.Activity;
import android.content.DialogInterface;

/** The purchase dialog's cancel button: closes the dialog, nothing is bought. */
class PayCancelListener implements DialogInterface.OnClickListener {
	final Activity activity;

	PayCancelListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
