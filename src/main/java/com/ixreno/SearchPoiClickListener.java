/*
 * Opens SearchPoiActivity for a result with request code 2, which differs from the route screen's
 * code 3, so returned results can be told apart.
 */
package com.ixreno;

import android.content.Intent;
import android.view.View;

class SearchPoiClickListener implements View.OnClickListener
{
	final MainMapActivity activity;
	SearchPoiClickListener(MainMapActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	  public void onClick(View v) 
	  {
	    Intent intent = new Intent();
	    intent.setClass(MainMapActivity.instance, SearchPoiActivity.class);
	    activity.startActivityForResult(intent, 2);
	  }
}
