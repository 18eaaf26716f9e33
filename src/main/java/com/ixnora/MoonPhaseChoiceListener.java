/*
 * Records the chosen entry of the mode dialog in modeChoice, which MoonTimeDialogListener reads
 * later.
 */
package com.ixnora;

import android.content.DialogInterface;

class MoonPhaseChoiceListener implements android.content.DialogInterface.OnClickListener {
	final NorthMoon moon;

	MoonPhaseChoiceListener(NorthMoon activity) {
		moon = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		moon.modeChoice = which;
	}
}
