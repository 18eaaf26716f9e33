/*
 * Dialog button handler that starts the CZZX activity, using the static MainMapActivity.instance
 * as context rather than the activity given to the constructor.
 */
package com.ixreno;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixnora.CZZX;

class OpenCzzxListener implements DialogInterface.OnClickListener {
	final MainMapActivity activity;
	OpenCzzxListener(MainMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(MainMapActivity.instance, CZZX.class);
		MainMapActivity.instance.startActivity(intent);
	}

}
