/*
 * Cancel-button handler for the four-parameter dialogs; its onClick is empty, so the dialog just
 * closes.
 */
package com.ixnora;

import android.content.DialogInterface;

class FourParamCancelListener implements android.content.DialogInterface.OnClickListener{
	final FourParamSet paramSet;
	
	FourParamCancelListener(FourParamSet fps){
		paramSet = fps;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
