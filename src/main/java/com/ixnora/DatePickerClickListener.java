/*
 * When the view is clicked, opens a DatePickerDialog seeded from the year, month and day of the
 * activity's cal. The picked date goes to a DateSetListener, which reaches the activity through
 * this listener.
 */
package com.ixnora;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {
	final Calendar2Lunar calendar;

	DatePickerClickListener(Calendar2Lunar calendar2Lunar) {
		this.calendar = calendar2Lunar;
	}

	@Override
	public void onClick(View v) {
		new DatePickerDialog(calendar, new DateSetListener(this), calendar.cal.get(Calendar.YEAR),
				calendar.cal.get(Calendar.MONTH), calendar.cal.get(Calendar.DAY_OF_MONTH)).show();
	}
}
