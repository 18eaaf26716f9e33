/*
 * Computes sunrise, dawn, solar noon, dusk, sunset and day length for a date and position, and
 * formats them as one text block. formatSunTimes converts the date to days from a fixed Julian day
 * and calls riseset ten times, feeding each sunrise estimate back in as the next time. riseset
 * gets the sun's position from SunLongitude, sidereal time and obliquity, and also writes noonTime
 * and dawnTime into fields. formatSunTimes then reads those fields and mirrors them around noon
 * for sunset and dusk.
 */
package com.ixnora;

public class SunTimeCalculator {
	
	private double noonTime;
	private double dawnTime;
	private double arcsecondsPerRadian = 206264.80624709636;
	
	/**
	 * Time is in days from the epoch and is shifted by timezone days; T/36525 gives Julian
	 * centuries. If |cosH0| ≥ 1, the sun never crosses the sunrise altitude, so it returns -0.5
	 * and leaves noonTime and dawnTime unchanged from earlier calls.
	 */
	private double riseset(double jd,double longitude,
			 double latitude,double timezone){
		    double T = jd-timezone;
		    double t = T/36525;
		    double lambda = SunLongitude(t);
		    double sinLambda = Math.sin(lambda);
		    double cosLambda = Math.cos(lambda);
		    // 恒星时
		    double U = 2*Math.PI*(0.779057273264+1.00273781191135*T)
		              +(0.014506+4612.15739966*t+1.39667721*t*t)/arcsecondsPerRadian;
		    // 黄赤交角
		    double v = (84381.406-t*46.836769)/arcsecondsPerRadian;
		    double ra = Math.atan2(Math.cos(v)*sinLambda, cosLambda);
		    double delta = Math.asin(Math.sin(v)*sinLambda);
		    // 日出日落：太阳高度 -50′
		    double cosH0 = (Math.sin(-3000.0/arcsecondsPerRadian)-
		              Math.sin(latitude)*Math.sin(delta))/(Math.cos(latitude)*Math.cos(delta));
		    // 天亮天黑：太阳高度 -6°
		    double cosH2 = (Math.sin(-21600.0/arcsecondsPerRadian)-
		              Math.sin(latitude)*Math.sin(delta))/(Math.cos(delta)*Math.cos(latitude));
		    double tRise;
		    if ((cosH0 >= 1) || (cosH0 <= -1 )) tRise = -0.5;
		    else {
		        double H0 = -Math.acos(cosH0);
		        double H2 = -Math.acos(cosH2);
		        double hourAngle = U - longitude - ra;
		        // Each event time subtracts the wrapped hour angle, turned into days by dividing
		        // by 2π, from T. H0 and H2 are negated acos values, so the rise and dawn offsets
		        // fall before noon.
		        noonTime = T - wrapAngle(hourAngle)/Math.PI/2 + timezone;
		        dawnTime = T - wrapAngle(hourAngle-H2)/Math.PI/2 + timezone;
		        tRise = T - wrapAngle(hourAngle-H0)/Math.PI/2 + timezone;
		    }
		    return tRise;
		}

	/**
	 * Moves January and February to months 13 and 14 of the previous year and adds the Gregorian
	 * term after the reform. With zero hour, minute and second, the sum ends in .5 and Math.round
	 * turns, say, 2451544.5 into 2451545.
	 */
	private int dmy2jd(int year, int month, int day, int hour, 
		                             int minute, int second){
		        double JD = 0;
		        if (month <= 2)
		        {
		            month += 12;
		            year -= 1;
		        }
		        // 格里历改历（1582年10月15日）之后的修正
		        if (year * 372 + month * 31 + day >= 588829) 
		        {
		            double century = year/100;
		            JD = (int)(century/4.0) + (2.0 - century);
		        }
		        return (int)Math.round(JD + ((int)Math.round(365.25*(year + 4716) + 0.01) + (int)(30.60001*(month+1)) +
		                day + (hour*3600 + minute*60 + second)/86400 - 1524.5));
		}

	/**
	 * Reduces an angle into (-π, π]; for example, 4 rad stays 4 after modulo and then becomes 4 −
	 * 2π ≈ -2.28.
	 */
	private double wrapAngle(double f)
	{
		    f = modulo(f, 2*Math.PI);
		    if(f <= -Math.PI) f += 2*Math.PI;
		    else if(f > Math.PI ) f -= 2*Math.PI;
		    return f;
	}

	private String formatTime(double t)
	{
	    // Adds half a day and turns the fractional part into hours and minutes; seconds only round
	    // the minute, which can carry into the hour. For example, t = 0.25 gives 0.75, then 18
	    // hours, then "18:00".
	    t += 0.5;
		double h = 24*(t-Math.floor(t));
		int hours =  (int)h;
		double m = (h - hours)*60;
		int minute = (int)m;
		int second = (int)((m - minute)*60);
		//四舍五入秒
		if (second >= 30) { 
			if (++minute > 59) { hours++; minute = 0; } 
		}
		String shours = hours<10?"0"+hours:hours+"";
		String sminute = minute<10?"0"+minute:minute+"";
		return shours+":"+sminute;
	}

	/**
	 * Takes Julian centuries and returns the longitude scaled down by 10^7. The first line shifts
	 * TJ by a quadratic number of seconds, converted to centuries through 86400 and 36525.
	 */
	public double SunLongitude(double TJ)
	{
		double L;

		TJ = TJ + (32 * (TJ + 1.8) * (TJ + 1.8) - 20) / 86400.0 / 36525.0;
	
		L = 48950621.66 + 6283319653.318 * TJ + 53 * TJ * TJ - 994
	       + 334166 * Math.cos(4.669257 + 628.307585 * TJ) + 3489 * Math.cos(4.6261 + 1256.61517 * TJ);
	
		return (L + 2060.6 * Math.cos(2.67823 + 628.307585 * TJ) * TJ) / 10000000;
	}
	
	/**
	 * For a negative dividend it returns a non-positive remainder, e.g. modulo(-7, 3) = 3*2 − 7 =
	 * -1, which is why wrapAngle also checks the lower bound.
	 */
	public double modulo(double dividend, double divisor)
	{
		divisor = Math.abs(divisor);
		if(dividend >= 0 ) dividend = dividend - divisor*(int)(dividend/divisor);
		else dividend = divisor * (int)(Math.abs(dividend)/divisor )- Math.abs(dividend);
			return dividend;
	}
	
	/**计算日出、天亮、日中、天黑、日落时间及昼长
	 * @param year  年
	 * @param month  月
	 * @param day  日
	 * @param latitude  纬度
	 * @param longitude  经度
	 * @return 结果字符串
	 */
	public String formatSunTimes(int year,int month,int day,double latitude,double longitude){

        // Converts degrees to radians; longitude is negated and riseset subtracts it, so the input
        // longitude is added to sidereal time.
        longitude = -longitude/180 * Math.PI;
        latitude = latitude/180 * Math.PI;
        
		    // 迭代求日出时间
		    double sunriseTime = dmy2jd(year,month,day,0,0,0) - 2451544.5;
		    for (int i = 0; i < 10; i++)
		        sunriseTime = riseset(sunriseTime,longitude,latitude,1.0/3);
	      // Mirrors about noon; for example, noon 0.5 and sunrise 0.25 give sunset 0.75.
	      double sunsetTime = noonTime + noonTime - sunriseTime;
        double duskTime = noonTime + noonTime - dawnTime;
		    
		    String temp = "日出时间:" + formatTime(sunriseTime);
		    temp+="    天亮时间:" + formatTime(dawnTime);
		    temp+="\n日中时间:" + formatTime(noonTime);
		    temp+="    天黑时间:" + formatTime(duskTime);
		    temp+="\n日落时间:" + formatTime(sunsetTime);
		    // (noon − dawn)·2 is the dawn-to-dusk span; subtracting 0.5 cancels the half day that
		    // formatTime adds.
		    temp+="    昼长时间:" + formatTime((noonTime - dawnTime)*2 - 0.5);
		    return temp;

	}
	
}
