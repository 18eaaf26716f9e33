/*
 * Applies the chosen time source. Mode 0 restarts GPS updates; any other mode stops them and opens
 * a 24-hour time picker seeded from calendar.
 */
package com.ixnora;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

class MoonTimeDialogListener implements android.content.DialogInterface.OnClickListener {
	final NorthMoon moon;

	MoonTimeDialogListener(NorthMoon activity) {
		moon = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (moon.modeChoice == 0) {
			moon.shouldRequestUpdates = true;
			moon.restartLocating();
		} else {
			moon.shouldRequestUpdates = false;
			moon.stopLocationUpdates();
			moon.statusText.setText("请输入北京时间");
			// Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE.
			new TimePickerDialog(moon, new MoonTimeSetListener(this), moon.calendar.get(11),
					moon.calendar.get(12), true).show();
		}
	}
}
