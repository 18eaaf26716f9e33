/*
 * Click handler that asks the owner activity to show dialog 1, which the activity builds itself.
 */
package com.ixreno;

import android.view.View;

class OpenNewTrackDialogListener implements View.OnClickListener {

	final TrackerRecord owner;

	OpenNewTrackDialogListener(TrackerRecord owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showDialog(1);
	}
}
