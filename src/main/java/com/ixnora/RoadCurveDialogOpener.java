/*
 * Button click handler that asks DaoluqubanjingActivity to show its managed dialog with id 1.
 */
package com.ixnora;

import android.view.View;

class RoadCurveDialogOpener implements View.OnClickListener
{
	RoadCurveDialogOpener(DaoluqubanjingActivity activity)
	{
		this.activity = activity;
	}
	final DaoluqubanjingActivity activity;
	@Override
	public void onClick(View source)
	{
		
		activity.showDialog(1);
	
	}

}
