/*
 * Handles the sun screen's time-source dialog using the clicked item index. Index 0 restarts GPS
 * updates; any other index stops them and opens a 24-hour time picker seeded from calendar. Dialog
 * 0 is dismissed in both cases.
 */
package com.ixnora;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import java.util.Calendar;

class SunTimeDialogListener implements android.content.DialogInterface.OnClickListener {
	final NorthSun sun;

	SunTimeDialogListener(NorthSun activity) {
		sun = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			sun.shouldRequestUpdates = true;
			sun.restartLocating();
		} else {
			sun.shouldRequestUpdates = false;
			sun.stopLocationUpdates();
            sun.statusText.setText("请输入北京时间");
            sun.secondaryStatus.setText("请输入经度");
			new TimePickerDialog(sun, new SunTimeSetListener(this), sun.calendar
					.get(Calendar.HOUR_OF_DAY), sun.calendar.get(Calendar.MINUTE), true).show();
		}
        sun.dismissDialog(0);
	}
}
