/*
 * Dialog click listener tied to a FourParamSet screen; a click runs no code of its own.
 */
package com.ixnora;

import android.content.DialogInterface;

class EmptyParamClickListener implements android.content.DialogInterface.OnClickListener{
	final FourParamSet paramSet;
	EmptyParamClickListener(FourParamSet paramSet){
		this.paramSet=paramSet;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	}
}
