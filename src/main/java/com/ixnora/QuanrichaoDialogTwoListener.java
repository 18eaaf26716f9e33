/*
 * Button click handler that makes its QuanrichaoActivity show managed dialog 2.
 */
package com.ixnora;

import android.view.View;

class QuanrichaoDialogTwoListener implements View.OnClickListener{

	final QuanrichaoActivity activity;
	
	QuanrichaoDialogTwoListener(QuanrichaoActivity activity)
	{
		this.activity=activity;
	}
		
@Override
public void onClick(View v) {
	
	activity. showDialog(2);
	
}

}
