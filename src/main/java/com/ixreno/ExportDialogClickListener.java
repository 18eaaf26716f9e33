/*
 * Opens dialog 4 for the selected track and closes the popup. When importRunning is already set,
 * the dialog is removed first, so showDialog builds it again instead of reusing the cached one.
 */
package com.ixreno;

import android.view.View;

class ExportDialogClickListener implements View.OnClickListener {

	final TrackItemLongClickListener owner;
	ExportDialogClickListener(TrackItemLongClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (owner.owner.importRunning) {
			owner.owner.removeDialog(4);
			owner.owner.showDialog(4);
		} else {
			owner.owner.importRunning = true;
			owner.owner.showDialog(4);
		}
		owner.owner.recordStore.dismiss();		
	}

}
