/*
 * Button handler that does nothing, so the stored minimum distance and its label keep their
 * current values.
 */
package com.ixreno;

import android.content.DialogInterface;

class MinDistanceCancelListener implements DialogInterface.OnClickListener {

	final TrackerRecord owner;

	MinDistanceCancelListener(TrackerRecord owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton) {

	}
}
