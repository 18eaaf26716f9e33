/*
 * View click listener that closes the DetailActivity it holds by calling finish on it.
 */
package com.ixnora;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener{
	final DetailActivity activity;
	FinishClickListener(DetailActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}

}
