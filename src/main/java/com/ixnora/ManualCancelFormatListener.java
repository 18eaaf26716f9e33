/*
 * Dialog click handler for the adaptation screen; its click body is empty, so it runs no code.
 */
package com.ixnora;

import android.content.DialogInterface;

class ManualCancelFormatListener implements
		android.content.DialogInterface.OnClickListener {
	final ManualAdaptSet adaptSet;

	ManualCancelFormatListener(ManualAdaptSet activity) {
		adaptSet = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
