/*
 * Records the chosen entry of the side dialog in sideChoice, which MoonSideApplyListener reads
 * later.
 */
package com.ixnora;

import android.content.DialogInterface;

class MoonSideChoiceListener implements android.content.DialogInterface.OnClickListener {
	final NorthMoon moon;

	MoonSideChoiceListener(NorthMoon activity) {
		moon = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		moon.sideChoice = which;
	}
}
