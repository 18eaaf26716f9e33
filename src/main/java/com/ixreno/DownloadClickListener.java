/*
 * Dialog click handler that opens a fixed download page with an ACTION_VIEW intent launched
 * through MainMapActivity.instance. It then finishes the activity it was given, whichever button
 * was pressed.
 */
package com.ixreno;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DownloadClickListener implements DialogInterface.OnClickListener
{
	final MainMapActivity activity;
	DownloadClickListener(MainMapActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) //打开下载页面
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, 
				Uri.parse("http://mapapp.example/details?app=APP_ID_PLACEHOLDER"));
	    MainMapActivity.instance.startActivity(intent);
		activity.finish();//关闭当前界面
	}
}
