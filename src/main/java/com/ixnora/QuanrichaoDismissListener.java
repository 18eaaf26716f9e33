/*
 * Dialog button handler for QuanrichaoActivity whose onClick body is empty, so a click changes
 * nothing.
 */
package com.ixnora;

import android.content.DialogInterface;

class QuanrichaoDismissListener implements DialogInterface.OnClickListener{

	final QuanrichaoActivity activity;
	
	QuanrichaoDismissListener(QuanrichaoActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
