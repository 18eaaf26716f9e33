/*
 * When a dialog button is clicked, builds an explicit intent for the CZZX activity and starts it
 * from the Compass's appContext, not from the Compass activity itself.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.Intent;

class CompassOpenMainListener implements DialogInterface.OnClickListener {
	final Compass compass;

	CompassOpenMainListener(Compass compass) {
		this.compass = compass;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(compass.appContext, CZZX.class);
        compass.appContext.startActivity(intent);
	}
}
