/*
 * Close button for the route screen: it makes the activity's focus view focusable again and
 * finishes without setting a result.
 */
package com.ixreno;

import android.view.View;

class RouteCloseClickListener implements View.OnClickListener {
	final MapRouteActivity activity;

    RouteCloseClickListener(MapRouteActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		activity.focusView.setFocusable(true);
		activity.finish();
	}
}
