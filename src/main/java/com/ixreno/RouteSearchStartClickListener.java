/*
 * Opens SearchPoiActivity with request code 10, which differs from the 11 used for the end search,
 * so the two results come back under different codes.
 */
package com.ixreno;

import android.content.Intent;
import android.view.View;

class RouteSearchStartClickListener implements View.OnClickListener {
	final MapRouteActivity activity;

    RouteSearchStartClickListener(MapRouteActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {       
        Intent intent = new Intent();
        intent.setClass(activity, SearchPoiActivity.class);
        activity.startActivityForResult(intent, 10);	        
	}
}
