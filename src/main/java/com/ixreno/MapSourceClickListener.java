/*
 * Click handler that opens the map source picker for a result, keeping the current source as the
 * previous one first.
 */
package com.ixreno;

import android.content.Intent;
import android.view.View;

class MapSourceClickListener implements View.OnClickListener {
MainMapActivity activity;    
MapSourceClickListener(MainMapActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	// The current source is copied before the picker opens; request code 1 identifies the picker's
	// result.
	activity.previousMapSource = activity.currentMapSource;
	Intent intent=new Intent();
	intent.setClass(MainMapActivity.instance, MapSourceActivity.class);
	activity.startActivityForResult(intent, 1);
	activity.menuPopup.dismiss();
	// Point markers and labels are cleared on every click, before any source is chosen.
	activity.pointMarkers.clear();
	activity.pointLabels.clear();
}
}
