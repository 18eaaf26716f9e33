/*
 * Records the index of each tapped list item in subModeS. Nothing takes effect until
 * ModeSelectConfirmListener runs.
 */
package com.ixnora;

import android.content.DialogInterface;

class SelectIndexListener implements DialogInterface.OnClickListener {
	final CoordActivity activity;

	SelectIndexListener(final CoordActivity activity) {
		this.activity = activity;
	}

	public void onClick(final DialogInterface dialog,
			final int which) {
		this.activity.subModeS = which;
	}
}
