/*
 * Dialog button listener that keeps a Compass reference; its click handler does nothing.
 */
package com.ixnora;

import android.content.DialogInterface;

class NoOpCancelListener implements DialogInterface.OnClickListener {
	final Compass compass;

	NoOpCancelListener(Compass compass) {
		this.compass = compass;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
