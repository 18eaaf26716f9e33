/*
 * Dialog button handler for QuanrichaoActivity whose click callback takes no action.
 */
package com.ixnora;

import android.content.DialogInterface;

class QuanrichaoCancelListener implements DialogInterface.OnClickListener{


	final QuanrichaoActivity activity;
	
	QuanrichaoCancelListener(QuanrichaoActivity activity)
	{
		this.activity=activity;
	}
		

	@Override
	public void onClick(DialogInterface di, int which) {

		
	}

}
