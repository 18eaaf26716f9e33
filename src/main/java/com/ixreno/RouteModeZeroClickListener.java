/*
 * Passes mode 0 to the route activity's setRouteMode; the sibling handlers pass 1 and 2.
 */
package com.ixreno;

import android.view.View;

class RouteModeZeroClickListener implements View.OnClickListener {
	final MapRouteActivity activity;

    RouteModeZeroClickListener(MapRouteActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		activity.setRouteMode(0);
	}
}
