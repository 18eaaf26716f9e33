/*
 * Dialog button handler that starts the CZZX activity with an explicit intent built on the
 * DetailActivity's context; the dialog and the pressed button are not used.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.Intent;

class OpenCzzxListener implements android.content.DialogInterface.OnClickListener{

	final DetailActivity activity;
	OpenCzzxListener(DetailActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 进行充值的页面
		Intent intent = new Intent();
		intent.setClass(activity.context,CZZX.class);
	    activity.context.startActivity(intent);
	}

}
