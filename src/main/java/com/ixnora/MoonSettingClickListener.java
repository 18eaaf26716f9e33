/*
 * Opens the Setting activity over the moon screen when its view is clicked, using an explicit
 * intent.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

class MoonSettingClickListener implements android.view.View.OnClickListener {
	final NorthMoon moon;

	MoonSettingClickListener(NorthMoon activity) {
		moon = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(moon, Setting.class);
		moon.startActivity(intent);
	}
}
