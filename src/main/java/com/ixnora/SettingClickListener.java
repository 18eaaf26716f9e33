/*
 * View click listener that opens the Setting activity from DetailActivity with an explicit intent;
 * the clicked view is not used.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

class SettingClickListener implements android.view.View.OnClickListener{
	final DetailActivity activity;
	SettingClickListener(DetailActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity,Setting.class);
		activity.startActivity(intent);
	}

}
