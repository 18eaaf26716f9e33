/*
 * Commits the list item picked through SelectIndexListener, labels resultValue with it, and opens
 * dialog 14 for item 0 or dialog 15 for item 1.
 */
package com.ixnora;

import android.content.DialogInterface;

class ModeSelectConfirmListener implements DialogInterface.OnClickListener {
	final CoordActivity activity;

	ModeSelectConfirmListener(final CoordActivity activity) {
		this.activity = activity;
	}

	public void onClick(final DialogInterface dialog,
			final int which) {
		// subModeS only holds the last tapped index. Copying it into selectedUnit is what makes
		// the choice take effect.
		this.activity.selectedUnit = this.activity.subModeS;

		this.activity.resultValue
				.setText(this.activity.getResources().getStringArray(R.array.menuItems2)[this.activity.subModeS]);

		if (this.activity.subModeS == 0) {
			// When isCoordEnabled is false (ThreeFieldComputeListener clears it on bad input),
			// dialog 14 is removed first so it is rebuilt.
			if (this.activity.isCoordEnabled) {
				this.activity.showDialog(14);
			} else {
				this.activity.removeDialog(14);
				this.activity.showDialog(14);
			}
		}

		if (this.activity.subModeS == 1) {
			if (this.activity.isFormatEnabled) {
				this.activity.showDialog(15);
			} else {
				this.activity.removeDialog(15);
				this.activity.showDialog(15);
			}
		}
	}
}
