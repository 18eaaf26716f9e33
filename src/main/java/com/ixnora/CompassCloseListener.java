/*
 * Finishes the held Compass activity when the view it is attached to is clicked.
 */
package com.ixnora;

import android.view.View;

class CompassCloseListener implements View.OnClickListener {
	final Compass compass;

	CompassCloseListener(Compass compass) {
		this.compass = compass;
	}
	
	@Override
	public void onClick(View v) {
		compass.finish();
	}
}
