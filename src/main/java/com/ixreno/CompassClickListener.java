/*
 * Click handler that opens the Compass activity from the main map, then closes the menu popup held
 * by the given activity.
 */
package com.ixreno;

import android.content.Intent;
import android.view.View;

import com.ixnora.Compass;

class CompassClickListener implements View.OnClickListener {
MainMapActivity activity;    

CompassClickListener(MainMapActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	Intent intent=new Intent();
    // The static MainMapActivity.instance supplies the context and starts the activity, not the
    // stored activity field.
    intent.setClass(MainMapActivity.instance,Compass.class);
    MainMapActivity.instance.startActivity(intent);	
    activity.menuPopup.dismiss();
}
}
