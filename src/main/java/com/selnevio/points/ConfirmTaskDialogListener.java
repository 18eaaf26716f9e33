/*
 * Stores the tapped choice index as rangeStart, closes dialog 5, and then starts an ExportTask on
 * the activity.
 */
package com.selnevio.points;

import android.content.DialogInterface;

class ConfirmTaskDialogListener implements DialogInterface.OnClickListener
{
	final GisActivity activity;
	ConfirmTaskDialogListener(GisActivity act)
	{
		activity = act;
	}
	public void onClick(DialogInterface dialog, int which)
	{
		//保存范围起点
		activity.rangeStart = which;
		//关闭对话框
		activity.dismissDialog(5);
		new ExportTask(activity).execute();
	}
}
