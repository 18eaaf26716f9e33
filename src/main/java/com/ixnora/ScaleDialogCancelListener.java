/*
 * Holds the activity, but its onClick body is empty, so a click on this button runs none of its
 * own code.
 */
package com.ixnora;

import android.content.DialogInterface;

 class ScaleDialogCancelListener implements DialogInterface.OnClickListener {
	    
final  XianglintuhaoActivity activity;
	
	ScaleDialogCancelListener (XianglintuhaoActivity act) {
		
		this.activity = act;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
