/*
 * Turns each location fix into local mean solar time and shows it on the NorthSun screen as a
 * compass rotation, along with the fix's clock time and longitude. Provider enable and disable
 * events only change the status text.
 */
package com.ixnora;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SunLocationListener implements LocationListener 
{
	final NorthSun sun;
	
	public SunLocationListener(NorthSun nm)
	{
		this.sun=nm;
	}

	
	@Override
	public void onLocationChanged(Location location) 
	{
		if(location != null)
		{
			// 日期格式化日期格式化.
			SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");
	
			Calendar localTime=Calendar.getInstance(Locale.getDefault());
			int offsetRaw=localTime.get(Calendar.ZONE_OFFSET);
			
			// getTime is UTC. Subtracting the zone offset and formatting in the default zone gives
			// the UTC clock, and adding longitude/15 hours moves it to solar time, so 120 degrees
			// east adds 8 hours.
			String solarTime2=df2.format((long)(location.getTime()-offsetRaw+(location.getLongitude()/15)*3600*1000));
			
			
			
			sun.statusText
			.setText(df2.format(location.getTime()));
			
			
			
			String solarTimeStrs[]=solarTime2.split(":");
			double solarTime2Sec=Double.valueOf(solarTimeStrs[0])*60*60*1000+Double.valueOf(solarTimeStrs[1])*60*1000;
			// Scales the fraction of a day to 360 degrees, so 06:30 gives 390/1440*360=97.5.
			// Seconds were already dropped by the HH:mm formatting.
			solarTime2Sec=solarTime2Sec/(24*60*60*1000)*360;
			
			sun.solarAngle=solarTime2Sec;
			
			
			// The longitude is shown with E appended whatever its sign.
			sun.secondaryStatus
			.setText(
					String.valueOf(sun.round(location.getLongitude(), 6))+"°E"
					);
			
			sun.rotateCompass((float)solarTime2Sec);
			
		}
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
		sun.statusText.setText("GPS关闭");
		
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
		sun.statusText.setText("定位中...");
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) 
	{

	}

}
