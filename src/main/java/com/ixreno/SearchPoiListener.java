/*
 * Click handler that opens SearchPoiActivity for a result, so the outcome comes back to this map
 * activity under request code 2.
 */
package com.ixreno;

import android.content.Intent;
import android.view.View;

class SearchPoiListener implements View.OnClickListener {
	final MainMapActivity activity;
	SearchPoiListener(MainMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(MainMapActivity.instance, SearchPoiActivity.class);
		activity.startActivityForResult(i, 2);
	}
}
