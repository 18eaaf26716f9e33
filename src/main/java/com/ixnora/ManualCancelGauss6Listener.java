/*
 * Dialog button listener whose onClick is empty, so clicking it changes no ManualAdaptSet state.
 */
package com.ixnora;

import android.content.DialogInterface;

class ManualCancelGauss6Listener implements android.content.DialogInterface.OnClickListener {
	final ManualAdaptSet adaptSet;

	ManualCancelGauss6Listener(ManualAdaptSet activity) {
		adaptSet = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
