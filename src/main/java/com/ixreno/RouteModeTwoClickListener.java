/*
 * Passes mode 2 to the route activity's setRouteMode; the sibling handlers pass 0 and 1.
 */
package com.ixreno;

import android.view.View;

class RouteModeTwoClickListener implements View.OnClickListener {
	final MapRouteActivity activity;

    RouteModeTwoClickListener(MapRouteActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.setRouteMode(2);
	}
}
