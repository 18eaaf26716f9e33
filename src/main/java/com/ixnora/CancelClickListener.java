/*
 * A dialog button listener that holds a WayPointManager reference but takes no action when
 * clicked.
 */
package com.ixnora;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
	final WayPointManager manager;
	
	CancelClickListener(WayPointManager manager)
	{
		this.manager = manager;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
