/*
 * Applies the latitude and longitude typed into a dialog to the Sunrise screen. Invalid input
 * shows a long "输入错误!" toast and changes nothing. Valid input sets owner.latitude and
 * owner.longitude and writes the latitude with °N into sunsetText and the longitude with °E into
 * latitudeText. Once a date has been set, it also writes the SunTimeCalculator result into
 * longitudeText.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

//修改经纬度的对话框的监听器
class SunriseCoordinateListener implements DialogInterface.OnClickListener{
	
	/**
	 * 外部类实例
	 */
	final Sunrise owner;	
	
	/**
	 * 输入控件
	 */
	private final EditText latitudeInput;
	private final EditText longitudeInput;
	
	/**
	 * 构造函数
	 * @param owner 外部实例的引用
	 * @param latitudeInput 纬度输入对象
	 * @param longitudeInput 经度输入对象
	 */
	SunriseCoordinateListener(Sunrise owner,EditText latitudeInput, EditText longitudeInput){
		this.owner=owner;
		this.latitudeInput=latitudeInput;
		this.longitudeInput=longitudeInput;
	}

	public void onClick(DialogInterface dialog, int which){
		String latitudeString = latitudeInput.getText().toString();
        String longitudeString = longitudeInput.getText().toString();
               
        // Because || stops at the first true test, Double.valueOf is reached only after both
        // strings are non-empty and pass CoordFormatter.isNumber; values above 90 or 180 are
        // refused, so 91 shows the toast while 39.9 and 116.4 pass.
        if (latitudeInput.getText().length() < 1 || longitudeInput.getText().length() < 1 ||
        	!CoordFormatter.isNumber(latitudeString) || !CoordFormatter.isNumber(longitudeString) ||
        	Double.valueOf(latitudeString) > 90 || Double.valueOf(longitudeString) > 180) {
		    Toast.makeText(owner, "输入错误!", Toast.LENGTH_LONG).show();
	   	} else {
    		owner.latitude = Double.valueOf(latitudeString);
    		owner.longitude = Double.valueOf(longitudeString);
    		owner.sunsetText.setText(String.valueOf(owner.latitude) + "°N");		
    		owner.latitudeText.setText(String.valueOf(owner.longitude)+"°E");
	    
    		// Sun times are recomputed only when owner.year is positive, which
    		// SunriseDateSetListener sets from the picked date.
    		if (owner.year>0) {
    			SunTimeCalculator sunTimes = new SunTimeCalculator();
    			latitudeString = sunTimes.formatSunTimes(owner.year, owner.month, owner.day, owner.latitude, owner.longitude);
    			owner.longitudeText.setText(latitudeString);		
    		}
    	}
	}
	

}
