/*
 * Converts degree, minute and second text to a count of seconds, and formats a count of seconds or
 * minutes for display.
 */
package com.ixnora;

//格式化字符串
public class CoordFormatter {

	/** Whether each text parses as a number; a lone sign or point does not. */
	static boolean isNumber(String... values) {
		try {
			for (String s : values) {
				Double.parseDouble(s);
			}
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	
	/**
	 * Degrees times 3600, plus minutes times 60, plus seconds; text that does not parse throws
	 * NumberFormatException to the caller.
	 */
	public float toSeconds(String B0,String BM,String BS)
	{
		float b;
		b=  Float.parseFloat(B0)*3600+Float.parseFloat(BM)*60+Float.parseFloat(BS)   ;
		return b;
	}
	//度分秒数值转换为字符串格式
	public String formatDms(float d)
	{
		int degree= (int) (d/3600);
		String degreeS= String. valueOf (degree);
		int minute = (int) ((d-degree*3600.0)/60.0) ;
		String minuteS;
		if(minute<10) minuteS = "0"+ String. valueOf (minute) ;
		else minuteS= String. valueOf (minute) ;
		float second = (float) (d-degree*3600.0-minute*60.0);
		String secondS;
		if(second<10) secondS = "0"+ String. valueOf (second) ;
		else secondS= String. valueOf (second) ;
		String d1;
    	// Example: 3723.5 gives degree 1, minute 2, second 3.5 and secondS "03.5", which keeps
    	// four characters, so the result is 1°02'03.5". A whole second such as 3.0 keeps only
    	// "03". From 10 on, "12.25" is cut to "12.2".
    	if(second>(int) (second)) 
    		d1=secondS.substring(0,4); 
    	else d1=secondS.substring(0,2);
		return degreeS+"°"+minuteS+"'"+d1+"\""; 
	}
	//分钟数转为时:分格式
	public String formatHourMinute(float d)
	{
		int hour0= (int) (d/60);
		String hourS;
		if(hour0>=24)
		{
			// Hours from 24 on get the next-day prefix and count again from 0, e.g. 1530 minutes
			// gives hour0 25, so the result is the prefix plus "1:30".
			hourS= "第二天"
					+ String. valueOf (hour0-24) ;
		}
		else
		{
	 hourS= String. valueOf (hour0);	
		}
		

	 int minute0= (int) (d-hour0*60);
	 
	 String minuteS;
	
if(minute0<10) minuteS = "0"+ String. valueOf (minute0) ;
	 
	 else  minuteS= String. valueOf (minute0) ;
			
		return hourS+":"+minuteS;
	}

}
