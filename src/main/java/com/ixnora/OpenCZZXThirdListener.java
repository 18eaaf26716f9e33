/*
 * Dialog button handler that launches the CZZX screen from the tools activity using an explicit
 * intent, ignoring which button was pressed.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.Intent;

class OpenCZZXThirdListener implements DialogInterface.OnClickListener{
	
	final ToolsActivity activity;
	
	OpenCZZXThirdListener(ToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {				
		Intent intent = new Intent();
		intent.setClass(activity, CZZX.class);
		activity.startActivity(intent);
	}

}
