/*
 * Shows dialog 1. It rebuilds the dialog only when offlineUrlSet is true and clears that flag
 * here, so the next row added is tagged custom unless the flag is set again.
 */
package com.ixreno;

import android.view.View;

class MapSourceSelectClickListener implements View.OnClickListener {
	final MapSourceActivity activity;

    MapSourceSelectClickListener(MapSourceActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
		if (!activity.dialogOneShown) {
			activity.showDialog(1);
			activity.dialogOneShown = true;
		} else if (activity.offlineUrlSet == true) {
			activity.offlineUrlSet = false;
			activity.removeDialog(1);
			activity.showDialog(1);
		} else {
			activity.showDialog(1);
		}			
	}
}
