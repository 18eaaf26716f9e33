/*
 * Shows dialog 4; once busy is true, the dialog is removed first so onCreateDialog rebuilds it.
 */
package com.selnevio.points;

import android.view.View;

class ToggleDialogClickListener implements View.OnClickListener
{
	final GisActivity activity;
	ToggleDialogClickListener(GisActivity act)
	{
		activity = act;
	}
	public void onClick(View v)
	{
		if(!activity.busy)
		{
			activity.showDialog(4);
			activity.busy = true;
		}
		else if(activity.busy)
		{
			activity.removeDialog(4);
			activity.showDialog(4);
		}
	}
}
