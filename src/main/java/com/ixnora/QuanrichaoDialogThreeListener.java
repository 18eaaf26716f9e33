/*
 * Button click handler that makes its QuanrichaoActivity show managed dialog 3.
 */
package com.ixnora;

import android.view.View;

class QuanrichaoDialogThreeListener implements View.OnClickListener{

	final QuanrichaoActivity activity;
	
	QuanrichaoDialogThreeListener(QuanrichaoActivity activity)
	{
		this.activity=activity;
	}
		
@Override
public void onClick(View v) {
	
	activity. showDialog(3);
	
}

}
