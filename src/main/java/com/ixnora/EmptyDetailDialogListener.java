/*
 * Dialog click handler with an empty onClick; this class stores the DetailActivity but never reads
 * it.
 */
package com.ixnora;

import android.content.DialogInterface;

class EmptyDetailDialogListener implements android.content.DialogInterface.OnClickListener{
	final DetailActivity activity;
	EmptyDetailDialogListener(DetailActivity activity){
		this.activity=activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	}
}
