/*
 * Opens dialog 1 on the shared GisActivity whenever the bound view is clicked.
 */
package com.selnevio.points;

import android.view.View;

class AddButtonClickListener implements View.OnClickListener
{
	final GisActivity activity;
	AddButtonClickListener(GisActivity act)
	{
		activity = act;
	}
	public void onClick(View v)
	{
		activity.showDialog(1);
	}
}
