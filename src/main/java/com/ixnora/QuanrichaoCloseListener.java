/*
 * Dialog button handler for QuanrichaoActivity; its click callback has an empty body.
 */
package com.ixnora;

import android.content.DialogInterface;

class QuanrichaoCloseListener implements DialogInterface.OnClickListener{

	final QuanrichaoActivity activity;
	
	QuanrichaoCloseListener(QuanrichaoActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
