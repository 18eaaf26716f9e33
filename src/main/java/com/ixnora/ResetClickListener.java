package com.ixnora;

import android.content.DialogInterface;

class ResetClickListener implements DialogInterface.OnClickListener
{
	final WayPointManager manager;
	 
	ResetClickListener(WayPointManager manager)
	{
		this.manager = manager;
	}

	/**
	 * No-op handler; the button click already closes the dialog.
	 */
	public void onClick(DialogInterface dialog, int which) 
	{
		
	}
}
