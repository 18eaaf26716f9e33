/*
 * Button click handler that hands everything to the activity's deleteChecked method, with no
 * arguments.
 */
package com.ixreno;

import android.view.View;

class MapSourceReloadClickListener implements View.OnClickListener {
	final MapSourceActivity activity;

    MapSourceReloadClickListener(MapSourceActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		activity.deleteChecked();
	}
}
