/*
 * Button handler that does nothing, so the stored maximum accuracy and its label keep their
 * current values.
 */
package com.ixreno;

import android.content.DialogInterface;

class MaxAccuracyCancelListener implements DialogInterface.OnClickListener {

	final TrackerRecord owner;

	MaxAccuracyCancelListener(TrackerRecord owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton) {

	}
}
