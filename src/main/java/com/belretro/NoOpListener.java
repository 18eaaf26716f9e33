/*
 * Dialog button handler that does nothing, so pressing its button only closes the dialog.
 */
package com.belretro;

import android.content.DialogInterface;

class NoOpListener
	implements DialogInterface.OnClickListener {

	NoOpListener(PositionDisplay positiondisplay) {
		owner = positiondisplay;
	}

	final PositionDisplay owner;

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
	}
}
