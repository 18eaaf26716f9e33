/*
 * Dialog click handler that takes no action for any button and leaves the dialog's default
 * behaviour alone.
 */
package com.ixreno;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener
{
	final MainMapActivity activity;
	EmptyDialogListener(MainMapActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		//不做任何反应
	}
}
