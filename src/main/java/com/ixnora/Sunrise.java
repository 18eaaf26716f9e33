/*
 * Shows a date and sunrise and sunset times for a latitude and longitude the user types in.
 * onCreate binds the text views, takes a Calendar and hands this activity to listeners on the date
 * title and the input action. onCreateDialog builds the coordinate input dialog, which passes both
 * fields to SunriseCoordinateListener on confirm.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

public class Sunrise extends Activity
{
	TextView dateText, sunriseText, sunsetText, latitudeText, longitudeText;
	Calendar calendar;
	int year = 0, month = 0, day = 0;
	/**
	 * Both start at -0.1 rather than 0 until other code assigns them.
	 */
	double latitude = -0.1, longitude = -0.1;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sunrise_sunset);
		
		//初始化变量
		dateText = (TextView) findViewById(R.id.date_text);
		sunriseText = (TextView) findViewById(R.id.sunrise_text);
		sunsetText = (TextView) findViewById(R.id.sunset_text);
		latitudeText = (TextView) findViewById(R.id.latitude_text);
		longitudeText = (TextView) findViewById(R.id.longitude_text);
		dateText.setText("日期");
		
		//初始化日历
		calendar = Calendar.getInstance();
		
		//设置监听器
		findViewById(R.id.date_title).setOnClickListener(new SunriseDateClickListener(Sunrise.this));
		findViewById(R.id.action_input).setOnClickListener(new SunriseInputClickListener(Sunrise.this));
	}
	
	@Override
	public Dialog onCreateDialog(int id)
	{
		LayoutInflater factory = LayoutInflater.from(this);
		
		switch(id)
		{
		// Only id 0 has a dialog. setCancelable(false) stops the back key from closing it, so it
		// ends only through its two buttons.
		case 0: //输入经纬度
			View editView = factory.inflate(R.layout.dialog_sunrise_input, null);
			final EditText latitudeEd = (EditText) editView.findViewById(R.id.dialog_input_latitude);
			final EditText longitudeEd = (EditText) editView.findViewById(R.id.dialog_input_longitude);
			
			AlertDialog editDialog = new AlertDialog.Builder(Sunrise.this)
				.setTitle("输入经纬度").setCancelable(false).setView(editView)
				.setPositiveButton("确定", new SunriseCoordinateListener(Sunrise.this, latitudeEd, longitudeEd))
				.setNegativeButton("取消", new SunriseInputCancelListener(Sunrise.this)).create();
			return editDialog;
		}
		return null;
	}
}
