/*
 * Stores the picked time in the moon screen's hour and minute and shows it zero-padded, for
 * example 7 and 5 as "07:05". It then opens dialog 3.
 */
package com.ixnora;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class MoonTimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {
	final MoonTimeDialogListener parent;

	MoonTimeSetListener(MoonTimeDialogListener dialogListener) {
		parent = dialogListener;
	}

	public void onTimeSet(TimePicker picker, int hourOfDay,
			int minute) {
		parent.moon.hour = hourOfDay;
		parent.moon.minute = minute;
		String str1 = String.valueOf(hourOfDay);
		String str2 = String.valueOf(minute);
		if (hourOfDay < 10)
			str1 = "0" + hourOfDay;
		if (minute < 10)
			str2 = "0" + minute;
		parent.moon.statusText.setText(str1 + ":" + str2);
		parent.moon.showDialog(3);
	}
}
