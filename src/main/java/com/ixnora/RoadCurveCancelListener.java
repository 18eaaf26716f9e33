/*
 * Dialog button handler with an empty onClick, so a click changes no state on the stored
 * DaoluqubanjingActivity.
 */
package com.ixnora;

import android.content.DialogInterface;

class RoadCurveCancelListener implements DialogInterface.OnClickListener
{
	final DaoluqubanjingActivity activity;
	
	RoadCurveCancelListener(DaoluqubanjingActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{					
	}
}
