/*
 * A dialog button listener whose onClick is empty; it only keeps the WayPointManager it was given.
 */
package com.ixnora;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
	final WayPointManager manager;

	DismissClickListener(WayPointManager manager) {
		this.manager = manager;
	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
