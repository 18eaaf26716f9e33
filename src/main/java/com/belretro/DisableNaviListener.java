/*
 * Dialog button handler that turns off repeat navigation: it clears the owner's naviAgain flag,
 * writes it as isNaviAgain to the private MapSet preferences, then stops and releases the owner's
 * alarm player.
 */
package com.belretro;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class DisableNaviListener
	implements DialogInterface.OnClickListener {

	DisableNaviListener(PositionDisplay positiondisplay) {
		owner = positiondisplay;
	}

	final PositionDisplay owner;

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		owner.naviAgain = false;
		SharedPreferences sharedpreferences =
			owner.context.getSharedPreferences("MapSet", 0);
		SharedPreferences.Editor editor1 = sharedpreferences.edit();
		editor1.putBoolean("isNaviAgain", owner.naviAgain);
		editor1.commit();
		owner.alarmPlayer.stop();
		owner.alarmPlayer.release();
	}
}
