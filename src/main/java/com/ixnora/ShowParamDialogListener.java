/*
 * View click listener that makes FourParamSet show its managed dialog with id 1.
 */
package com.ixnora;

import android.view.View;

class ShowParamDialogListener implements android.view.View.OnClickListener{
	final FourParamSet paramSet;
	ShowParamDialogListener(FourParamSet paramSet){
		this.paramSet=paramSet;
	}
	
	public void onClick(View v) {
		paramSet.showDialog(1);
	}

}
