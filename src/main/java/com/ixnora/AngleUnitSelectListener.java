/*
 * Records the tapped list index in the activity's selectedUnit field; UnitChangeListener later
 * copies that choice into angleFormat.
 */
package com.ixnora;

import android.content.DialogInterface;

class AngleUnitSelectListener implements DialogInterface.OnClickListener
{	
	AngleUnitSelectListener(DegtoRadActivity activity)
	{
		this.activity = activity;
	}
	final DegtoRadActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.selectedUnit = which;
	}
}
