/*
 * Click handler that makes the activity's search button focusable again and then closes the
 * SearchPoiActivity.
 */
package com.ixreno;

import android.view.View;

class FinishOnClickListener implements android.view.View.OnClickListener {
	final SearchPoiActivity activity;
	FinishOnClickListener(SearchPoiActivity activity){
		this.activity=activity;
	}
    @Override
    public void onClick(View v){
    	activity.searchButton.setFocusable(true);
        activity.finish();
    }
}
