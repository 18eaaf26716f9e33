/*
 * When the view is clicked, opens the Setting activity with an explicit intent, using the Compass
 * activity as both the intent's context and the caller.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

class CompassSettingsListener implements View.OnClickListener {
	final Compass compass;

	CompassSettingsListener(Compass compass) {
		this.compass = compass;
	}
	
	@Override
	public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(compass, Setting.class);
        compass.startActivity(intent);
	}
}
