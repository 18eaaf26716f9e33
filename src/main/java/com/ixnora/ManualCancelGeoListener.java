/*
 * Negative-button handler for the latitude and longitude dialog; onClick is empty, so it only
 * closes.
 */
package com.ixnora;

import android.content.DialogInterface;

class ManualCancelGeoListener implements android.content.DialogInterface.OnClickListener{
	final ManualAdaptSet adaptSet;
	
	ManualCancelGeoListener(ManualAdaptSet mas){
		adaptSet = mas;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
