package com.ixnora;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

//修改日期的设置监听器
class SunriseDateSetListener implements DatePickerDialog.OnDateSetListener{
	
	/**
	 * 外部类实例
	 */
	final SunriseDateClickListener owner;
		
	
	/**
	 * 构造函数
	 * @param owner 外部实例的引用
	 */
	SunriseDateSetListener(SunriseDateClickListener owner){
		this.owner=owner;
	}
	
	/**
	 * The picker's month is zero-based, so one is added for display and storage; 0 becomes month
	 * 1.
	 */
	public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth){
		String dateText=String.valueOf(year)+"年"+(monthOfYear+1)+"月"+dayOfMonth+"日";				
		owner.owner.sunriseText.setText(dateText);
		owner.owner.year=year;
		owner.owner.month=monthOfYear+1;
		owner.owner.day=dayOfMonth;
		
		// Sun times are recomputed once a place is entered; its latitude label is empty until then.
		if (owner.owner.sunsetText.length() > 0) {
			SunTimeCalculator sunTimes = new SunTimeCalculator();
			dateText=sunTimes.formatSunTimes(owner.owner.year, owner.owner.month, owner.owner.day, owner.owner.latitude, owner.owner.longitude);
			owner.owner.longitudeText.setText(dateText);
		}
	}
}
