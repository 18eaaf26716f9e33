/*
 * Opens the manager's dialog 7 on a view click; PositionFormatSelectListener dismisses that same
 * dialog after a choice.
 */
package com.ixnora;

import android.view.View;

class OpenFormatDialogClickListener implements View.OnClickListener
{
	final WayPointManager manager;

	OpenFormatDialogClickListener(WayPointManager manager)
	{
		this.manager = manager;
	}

	public void onClick(View v) 
	{
		this.manager.showDialog(7);
	}
}
