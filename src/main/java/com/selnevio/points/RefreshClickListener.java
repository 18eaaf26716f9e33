/*
 * Deletes the checked entries through the activity's deleteChecked when the bound view is clicked.
 */
package com.selnevio.points;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
	final GisActivity activity;
	RefreshClickListener(GisActivity act)
	{
		activity = act;
	}
	public void onClick(View v)
	{
		activity.deleteChecked();
	}
}
