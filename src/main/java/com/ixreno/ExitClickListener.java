/*
 * Dialog click handler that finishes the map activity whichever button was pressed.
 */
package com.ixreno;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener
{
	final MainMapActivity activity;
	ExitClickListener(MainMapActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		activity.finish();//关闭当前界面
	}
}
