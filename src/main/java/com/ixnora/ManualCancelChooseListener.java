/*
 * Negative-button handler for a ManualAdaptSet choice dialog; onClick is empty, so the dialog only
 * closes.
 */
package com.ixnora;

import android.content.DialogInterface;

class ManualCancelChooseListener implements android.content.DialogInterface.OnClickListener{
	final ManualAdaptSet adaptSet;
	
	ManualCancelChooseListener(ManualAdaptSet mas){
		adaptSet = mas;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
