/*
 * Button click handler that makes its RadtoDegActivity show managed dialog 2.
 */
package com.ixnora;

import android.view.View;

class RadtoDegDialogTwoListener implements View.OnClickListener{

	final RadtoDegActivity activity;
	
	RadtoDegDialogTwoListener(RadtoDegActivity activity)
	{
		this.activity=activity;
	}
		
	@Override
	public void onClick(View v) {

		activity.showDialog(2);
		
	}

}
