/*
 * Button handler that does nothing; the dialog still closes through the platform's default button
 * behaviour.
 */
package com.selnevio.points;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener
{
	final GisActivity activity;
	EmptyDialogListener(GisActivity act)
	{
		activity = act;
	}
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
