/*
 * Button handler that does nothing, so the track keeps its old name and table.
 */
package com.ixreno;

import android.content.DialogInterface;

class RenameCancelListener implements DialogInterface.OnClickListener {

	final TrackerRecord owner;

	RenameCancelListener(TrackerRecord owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton) {

	}
}
