/*
 * Sets up the date conversion screen. It binds the date and lunar text views, starts a Calendar at
 * the current time, and passes this activity to a DatePickerClickListener attached to the
 * select_date view.
 */
package com.ixnora;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Calendar2Lunar extends Activity {
	
	TextView dateText;
	TextView lunarText; 
	Calendar cal;
	/**
	 * The pattern pads the year, month and day with a space on each side. The formatter is static,
	 * so every instance of this activity shares it.
	 */
	static SimpleDateFormat  dateFormat=new SimpleDateFormat(" yyyy年MM月dd日 ");

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_conversion);
				
		dateText = (TextView)this.findViewById(R.id.date);	
		lunarText = (TextView)this.findViewById(R.id.lunar);	
		
		// Calendar.getInstance() gives the current moment in the default time zone and locale.
		cal = Calendar.getInstance();
		
		View datePickerView = this.findViewById(R.id.select_date);
		// The listener gets the activity itself, so it can reach dateText, lunarText and cal.
		datePickerView.setOnClickListener(new DatePickerClickListener(this));
		
	}
}
