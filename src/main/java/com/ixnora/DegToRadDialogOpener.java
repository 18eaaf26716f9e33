/*
 * Button click handler that asks DegtoRadActivity to show its managed dialog with id 2.
 */
package com.ixnora;

import android.view.View;

class DegToRadDialogOpener implements View.OnClickListener
{
	DegToRadDialogOpener(DegtoRadActivity activity)
	{
		this.activity = activity;
	}
	final DegtoRadActivity activity;
	@Override
	public void onClick(View source)
	{
		activity.showDialog(2);
	}
}
