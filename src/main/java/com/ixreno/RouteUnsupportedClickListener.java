/*
 * Click handler that shows the UnsupportedOfflineMessage string as a short toast and changes
 * nothing else on the route activity.
 */
package com.ixreno;

import android.view.View;
import android.widget.Toast;

class RouteUnsupportedClickListener implements View.OnClickListener {
	final MapRouteActivity activity;

    RouteUnsupportedClickListener(MapRouteActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		Toast.makeText(activity.context,
				R.string.UnsupportedOfflineMessage,
				Toast.LENGTH_SHORT).show();
	}
}
