/*
 * Opens a DatePickerDialog seeded with the year, month and day of owner.calendar. The picked date
 * goes to a SunriseDateSetListener that holds this listener. Calendar.MONTH is zero-based, which
 * matches the month argument DatePickerDialog takes.
 */
package com.ixnora;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * 日期按钮的监听器，弹出日期选择对话框
 */
class SunriseDateClickListener implements View.OnClickListener{
	
	/**
	 * 外部实例引用
	 */
	final Sunrise owner;
	
	/**
	 * 构造函数
	 * @param owner 外部实例引用
	 */
	SunriseDateClickListener(Sunrise owner){
		this.owner=owner;
	}

	public void onClick(View v){
		new DatePickerDialog(owner,new SunriseDateSetListener(this), 
				owner.calendar.get(Calendar.YEAR),
				owner.calendar.get(Calendar.MONTH),
				owner.calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
	
}
