/*
 * Button handler that does nothing, so no track is created or imported and the dialog's input is
 * dropped.
 */
package com.ixreno;

import android.content.DialogInterface;

class NewTrackCancelListener implements
		DialogInterface.OnClickListener {

	final TrackerRecord owner;

	NewTrackCancelListener(TrackerRecord owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
