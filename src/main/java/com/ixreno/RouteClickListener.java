/*
 * Opens MapRouteActivity for a result with request code 3, which differs from the search screen's
 * code 2.
 */
package com.ixreno;

import android.content.Intent;
import android.view.View;

class RouteClickListener implements View.OnClickListener
{
	final MainMapActivity activity;
	RouteClickListener(MainMapActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View view) 
	{
		Intent intent = new Intent();
	    intent.setClass(MainMapActivity.instance, MapRouteActivity.class);
	    activity.startActivityForResult(intent, 3);
	}
}
