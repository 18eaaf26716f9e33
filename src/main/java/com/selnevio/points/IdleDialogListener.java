/*
 * Button handler with an empty body, so a click only triggers the dialog's default dismissal.
 */
package com.selnevio.points;

import android.content.DialogInterface;

class IdleDialogListener implements DialogInterface.OnClickListener
{
	final GisActivity activity;
	IdleDialogListener(GisActivity act)
	{
		activity = act;
	}
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
