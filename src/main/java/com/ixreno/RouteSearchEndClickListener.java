/*
 * Opens SearchPoiActivity with request code 11, which differs from the 10 used for the start
 * search, so the two results come back under different codes.
 */
package com.ixreno;

import android.content.Intent;
import android.view.View;

class RouteSearchEndClickListener implements View.OnClickListener {
	final MapRouteActivity activity;

    RouteSearchEndClickListener(MapRouteActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {       
        Intent intent = new Intent();
        intent.setClass(activity, SearchPoiActivity.class);
        activity.startActivityForResult(intent, 11);	        
	}
}
