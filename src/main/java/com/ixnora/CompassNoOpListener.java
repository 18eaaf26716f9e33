/*
 * Dialog button listener that keeps a Compass reference; its click handler does nothing.
 */
package com.ixnora;

import android.content.DialogInterface;

class CompassNoOpListener implements DialogInterface.OnClickListener {
	final Compass compass;

	CompassNoOpListener(Compass compass) {
		this.compass = compass;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
