/*
 * Keeps a WayPointManager reference for a dialog button but does nothing when that button is
 * clicked.
 */
package com.ixnora;

import android.content.DialogInterface;

class IgnoreClickListener implements DialogInterface.OnClickListener
{
	final WayPointManager manager;
	
	IgnoreClickListener(WayPointManager manager)
	{
		this.manager = manager;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
