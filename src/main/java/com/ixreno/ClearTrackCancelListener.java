/*
 * Dialog button handler that does nothing on click, so choosing it leaves the tracks, preferences
 * and screen untouched.
 */
package com.ixreno;

import android.content.DialogInterface;

class ClearTrackCancelListener implements DialogInterface.OnClickListener {

	final TrackerRecord owner;

	ClearTrackCancelListener(TrackerRecord owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
