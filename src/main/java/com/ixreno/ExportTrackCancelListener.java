/*
 * Negative button of the replace-file prompt. It does nothing, so no export runs and the existing
 * file stays as it was.
 */
package com.ixreno;

import android.content.DialogInterface;

class ExportTrackCancelListener implements
		DialogInterface.OnClickListener {

	final ExportTrackDialogListener owner;

	ExportTrackCancelListener(ExportTrackDialogListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		
	}
}
