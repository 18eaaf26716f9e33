/*
 * Button handler that opens the activity's managed dialog with id 3 through showDialog.
 */
package com.ixnora;

import android.view.View;

class FourParamDialogListener implements View.OnClickListener{
	
	final FourParamSet paramSet;
	
	FourParamDialogListener(FourParamSet fps){
		paramSet = fps;
	}
	
	public void onClick(View v) {{
		paramSet.showDialog(3);}
	}
}
