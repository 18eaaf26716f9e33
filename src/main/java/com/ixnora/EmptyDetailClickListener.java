/*
 * Dialog click listener that keeps a DetailActivity reference but does nothing when a button is
 * pressed.
 */
package com.ixnora;

import android.content.DialogInterface;

class EmptyDetailClickListener implements android.content.DialogInterface.OnClickListener{
	final DetailActivity activity;
	EmptyDetailClickListener(DetailActivity activity){
		this.activity=activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
