/*
 * Stores the index picked in a BandActivity choice dialog in the activity's unitIndex field and
 * does nothing else.
 */
package com.ixnora;

import android.content.DialogInterface;

class BandSelectListener implements DialogInterface.OnClickListener
{
	final BandActivity activity;

	BandSelectListener(BandActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.unitIndex = which;
	}
	
	
}
