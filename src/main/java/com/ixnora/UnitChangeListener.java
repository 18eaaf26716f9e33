/*
 * Applies the unit picked in the selection dialog by copying selectedUnit into angleFormat. The
 * entered angle and the result are cleared only if the format changed, and the unit's name from
 * the angleunit string array is shown on every click.
 */
package com.ixnora;

import android.content.DialogInterface;

class UnitChangeListener implements DialogInterface.OnClickListener
{	
	UnitChangeListener(DegtoRadActivity activity)
	{
		this.activity = activity;
	}
	
	final DegtoRadActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		int oldUnitIndex = activity.angleFormat;
		activity.angleFormat = activity.selectedUnit;
		
		if(oldUnitIndex != activity.angleFormat )
		{
			activity.angleText.setText("请输入角度值");
			activity.hasAngle = false;
			activity.resultText.setText("");
		}
		activity.unitText.setText(activity.getResources().getStringArray(R.array.angleunit)[activity.selectedUnit]);
	}
}
