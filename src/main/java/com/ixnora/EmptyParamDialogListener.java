/*
 * No-op dialog click listener that only stores the FourParamSet it was created for and ignores
 * every click.
 */
package com.ixnora;

import android.content.DialogInterface;

class EmptyParamDialogListener implements android.content.DialogInterface.OnClickListener{
	final FourParamSet paramSet;
	EmptyParamDialogListener(FourParamSet paramSet){
		this.paramSet=paramSet;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	}
}
