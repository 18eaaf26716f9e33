/*
 * When a dialog button is clicked, asks the held Compass to show its managed dialog with id 1.
 */
package com.ixnora;

import android.content.DialogInterface;

class CompassDialogListener implements DialogInterface.OnClickListener {
	final Compass compass;

	CompassDialogListener(Compass compass) {
		this.compass = compass;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		compass.showDialog(1);
	}
}
