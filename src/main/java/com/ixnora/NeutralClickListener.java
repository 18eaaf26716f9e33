/*
 * A dialog button listener with an empty onClick and a stored WayPointManager it does not use.
 */
package com.ixnora;

import android.content.DialogInterface;

class NeutralClickListener implements DialogInterface.OnClickListener
{
	final WayPointManager manager;
	
	NeutralClickListener(WayPointManager manager)
	{
		this.manager = manager;
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
