/*
 * Button click handler that makes its RadtoDegActivity show managed dialog 1.
 */
package com.ixnora;

import android.view.View;

class RadtoDegDialogOneListener implements View.OnClickListener{

	final RadtoDegActivity activity;
	
	RadtoDegDialogOneListener(RadtoDegActivity activity)
	{
		this.activity=activity;
	}
		
	@Override
	public void onClick(View v) {

		activity.showDialog(1);
		
	}

}
