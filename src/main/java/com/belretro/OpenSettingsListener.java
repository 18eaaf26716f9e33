/*
 * Dialog button handler that starts the Setting activity through an explicit intent built on the
 * owner's context; it changes no state of its own.
 */
package com.belretro;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixnora.Setting;

class OpenSettingsListener
	implements DialogInterface.OnClickListener {

	OpenSettingsListener(PositionDisplay positiondisplay) {
		owner = positiondisplay;
	}

	final PositionDisplay owner;

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		Intent settings = new Intent();
		settings.setClass(owner.context, Setting.class);
		owner.context.startActivity(settings);
	}
}
