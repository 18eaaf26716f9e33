/*
 * Dialog click handler for the sun screen; its click body is empty, so it runs nothing.
 */
package com.ixnora;

import android.content.DialogInterface;

class SunNoopListener implements android.content.DialogInterface.OnClickListener {
	final NorthSun sun;

	SunNoopListener(NorthSun activity) {
		sun = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
