/*
 * Passes mode 1 to the route activity's setRouteMode; the sibling handlers pass 0 and 2.
 */
package com.ixreno;

import android.view.View;

class RouteModeOneClickListener implements View.OnClickListener {
	final MapRouteActivity activity;

    RouteModeOneClickListener(MapRouteActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.setRouteMode(1);
	}
}
