/*
 * Opens the Setting activity over the sun screen when its view is clicked, using an explicit
 * intent.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

class SunSettingClickListener implements android.view.View.OnClickListener {
	final NorthSun sun;

	SunSettingClickListener(NorthSun activity) {
		sun = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(sun, Setting.class);
		sun.startActivity(intent);
	}
}
