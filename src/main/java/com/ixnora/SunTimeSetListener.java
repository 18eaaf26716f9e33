/*
 * Stores the picked hour and minute on the sun screen for SunLongitudeListener and shows them
 * zero-padded, for example 9 and 30 as "09:30". It then opens dialog 1.
 */
package com.ixnora;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class SunTimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {
	final SunTimeDialogListener parent;

	SunTimeSetListener(SunTimeDialogListener dialogListener) {
		parent = dialogListener;
	}

	public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
		parent.sun.hour = hourOfDay;
		parent.sun.minute = minute;
		String hourStr = String.valueOf(hourOfDay);
		String minuteStr = String.valueOf(minute);
		if (hourOfDay < 10)
			hourStr = "0" + hourOfDay;
		if (minute < 10)
			minuteStr = "0" + minute;
        parent.sun.statusText.setText(hourStr + ":" + minuteStr);
		parent.sun.showDialog(1);
	}
}
