/*
 * Records the tapped list position in unusedCount, which RadtoDegChoiceConfirmListener applies on
 * confirm.
 */
package com.ixnora;

import android.content.DialogInterface;

class RadtoDegChoiceListener implements DialogInterface.OnClickListener
{
	final RadtoDegActivity activity;
	
 
	RadtoDegChoiceListener(RadtoDegActivity activity) 
	{
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface onclickdialog, int id) 
	{
		activity.unusedCount=id;
	}


}
