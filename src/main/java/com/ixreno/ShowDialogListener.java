/*
 * Dialog click handler that, for any button, asks the map activity to show its managed dialog with
 * id 1.
 */
package com.ixreno;

import android.content.DialogInterface;

class ShowDialogListener implements DialogInterface.OnClickListener
{
	final MainMapActivity activity;
	ShowDialogListener(MainMapActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		activity.showDialog(1);//显示编号为1的对话框
		
	}
}
