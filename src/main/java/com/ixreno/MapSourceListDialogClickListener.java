/*
 * Opens dialog 0, the map-choice list. After the first time it removes the managed dialog first,
 * so the dialog is rebuilt from the current rows.
 */
package com.ixreno;

import android.view.View;

class MapSourceListDialogClickListener implements View.OnClickListener {
	final MapSourceActivity activity;

    MapSourceListDialogClickListener(MapSourceActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		if (!activity.flagM) {
			activity.showDialog(0);
			activity.flagM = true;
		} else {
			activity.removeDialog(0);
			activity.showDialog(0);
		}
	}
}
