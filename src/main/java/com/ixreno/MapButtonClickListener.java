/*
 * Forwards each click to the map activity's handleMapButtonClick, passing along the clicked view.
 */
package com.ixreno;

import android.view.View;

class MapButtonClickListener implements View.OnClickListener
{
	final MainMapActivity activity;
	MapButtonClickListener(MainMapActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View view) 
	{
	    activity.handleMapButtonClick(view);
	}
}
