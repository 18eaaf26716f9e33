/*
 * A dialog button listener holding a WayPointManager; its click handler performs no work.
 */
package com.ixnora;

import android.content.DialogInterface;

class HideClickListener implements DialogInterface.OnClickListener
{
	final WayPointManager manager;

	HideClickListener(WayPointManager manager)
	{
		this.manager = manager;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
