/*
 * Button handler for managed dialog 4. The ready flag on FourParamSet records whether the dialog
 * has already been shown once.
 */
package com.ixnora;

import android.view.View;

class FourParamToggleDialogListener implements View.OnClickListener{
	final FourParamSet paramSet;
	
	FourParamToggleDialogListener(FourParamSet fps){
		paramSet = fps;
	}
	
	public void onClick(View v) {
		if(!paramSet.ready)
		{
			paramSet.showDialog(4);
			paramSet.ready = true;
		}
		else
		{	//removeDialog把缓存的dialog去掉才能使新数据显示
			paramSet.removeDialog(4);
			paramSet.showDialog(4);
		}
	}
}
