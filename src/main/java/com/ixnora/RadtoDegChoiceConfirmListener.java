/*
 * Applies the display mode chosen in the list when the dialog is confirmed. The pending selection
 * in unusedCount becomes displayMode and picks the label text from the RadDegStrs array.
 */
package com.ixnora;

import android.content.DialogInterface;

class RadtoDegChoiceConfirmListener implements DialogInterface.OnClickListener
{
	final RadtoDegActivity activity;
	
 
	RadtoDegChoiceConfirmListener(RadtoDegActivity activity) 
	{
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface onclickdialog, int id) 
	{
		
		activity.displayMode=activity.unusedCount;
		
		activity. radLabel.setText(activity.getResources()
				.getStringArray(R.array.RadDegStrs)[activity.unusedCount]);
	
		
		// The result is redrawn only when a valid angle has been entered.
		if(activity.pendingFlag)activity. updateDisplay( activity.angleValue);

	}


}
