/*
 * Handles a picked date: it writes the date as year年month月day日 into dateText. For years before
 * 2050 it parses that text with Calendar2Lunar.dateFormat and shows the LunarDate year and text in
 * lunarText. For later years it shows an error message there instead.
 */
package com.ixnora;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.util.Date;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final DatePickerClickListener parent;

	DateSetListener(DatePickerClickListener datePickerClickListener) {
		this.parent = datePickerClickListener;
	}

	@Override
	public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
		// DatePicker months are zero-based, so a picked month of 0 is shown as 1月.
		String date = new StringBuilder().append(year).append("年").append(month + 1).append("月")
				.append(dayOfMonth).append("日").toString();
		parent.calendar.dateText.setText(date);
		// The parsed string has one space on each side of the shown date text.
		String padded = " " + date + " ";
		// 仅支持2049年及以前的年份
		if (year < 2050) {
			Date parsed = null;
			try {
				parsed = Calendar2Lunar.dateFormat.parse(padded);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			LunarDate lunar = new LunarDate(parsed);
			parent.calendar.lunarText.setText(lunar.getYear() + "年" + lunar.toString());
		} else {
			parent.calendar.lunarText.setText("最大年份不能超过2049年!");
		}
	}
}
