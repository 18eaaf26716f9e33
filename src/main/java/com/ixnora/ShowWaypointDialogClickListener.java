/*
 * Shows dialog 6. After the first click sets flagX, later clicks remove the dialog first, so it is
 * created again rather than reused.
 */
package com.ixnora;

import android.view.View;

class ShowWaypointDialogClickListener implements View.OnClickListener
{
	final WayPointManager manager;

	ShowWaypointDialogClickListener(WayPointManager manager)
	{
		this.manager = manager;
	}

	public void onClick(View v) {
		if (!this.manager.flagX) {
			this.manager.showDialog(6);
			this.manager.flagX = true;
		} else {
			this.manager.removeDialog(6);
			this.manager.showDialog(6);
		}
	}
}
