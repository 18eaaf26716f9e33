/*
 * Click handler that only shows the UnsupportedOfflineMessage string as a short toast; it changes
 * no route state.
 */
package com.ixreno;

import android.view.View;
import android.widget.Toast;

class RouteUnavailableClickListener implements View.OnClickListener {
	final MapRouteActivity activity;

    RouteUnavailableClickListener(MapRouteActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		Toast.makeText(activity.context, R.string.UnsupportedOfflineMessage, Toast.LENGTH_SHORT).show();
	}
}
