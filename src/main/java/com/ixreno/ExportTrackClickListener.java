/*
 * Opens dialog 5 for the selected track, but only when external storage is mounted; otherwise it
 * shows a toast. The popup closes in either case.
 */
package com.ixreno;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

class ExportTrackClickListener implements View.OnClickListener {

	final TrackItemLongClickListener owner;
	ExportTrackClickListener(TrackItemLongClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			// If busy is already set, the cached dialog is removed, so showDialog creates it again
			// with fresh contents.
			if (owner.owner.busy) {
				owner.owner.removeDialog(5);
				owner.owner.showDialog(5);
			} else {
				owner.owner.busy = true;
				owner.owner.showDialog(5);
			}
		} else {
			Toast.makeText(owner.owner, R.string.text_sdcard_no, 1).show();
		}
		owner.owner.recordStore.dismiss();				
	}

}
