/*
 * Turns each GPS fix into a moon direction. It derives local mean solar time from the fix time and
 * longitude, then finds the position within the lunar cycle. From that it sets the side text, the
 * lit percentage and moonAngle, and rotates the pointer.
 */
package com.ixnora;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MoonLocationListener implements LocationListener {
	final NorthMoon moon;

	public MoonLocationListener(NorthMoon activity) {
		moon = activity;
	}

	public void onLocationChanged(Location location) {
		if (location != null) {
			SimpleDateFormat format = new SimpleDateFormat(
					"HH:mm");
			Calendar calendar = Calendar.getInstance(Locale.getDefault());
			// ZONE_OFFSET is subtracted because the formatter below adds the default zone again.
			// The formatted clock therefore shows UTC shifted by longitude/15 hours, which is 8
			// hours at longitude 120.
			int i = calendar.get(Calendar.ZONE_OFFSET);
			// local mean solar time in milliseconds
			long localTime = (long) (location.getTime() - i + location.getLongitude()
					/ 15.0D * 3600.0D * 1000.0D);
			String str = format.format(Long.valueOf(localTime));
			moon.secondaryStatus.setText(moon.round(location.getLongitude(), 6) + "°E");
			moon.statusText.setText(format.format(Long.valueOf(location
					.getTime())));
			String[] parts = str.split(":");
			// For example, a formatted "14:30" gives solarHours 14.5 and d1 217.5 degrees.
			moon.solarHours = (Double.valueOf(parts[0]).doubleValue() + Double
					.valueOf(parts[1]).doubleValue() / 60.0D);
			double d1 = 15.0D * moon.solarHours;
			double synodicMonth = 2.551443E09;
			Date referenceDate = new Date(96, 1, 3, 16, 15, 0);
			// position within the lunar cycle, 0 at the reference full moon
			double d2 = (localTime - referenceDate.getTime()) % synodicMonth / synodicMonth;
			int j;
			// In the first half of the cycle the lit share counts down, and in the second half it
			// counts up. A d2 of 0.25 gives 50% and d1 plus 90; a d2 of 0.75 gives 50% and d1
			// minus 90.
			if (d2 < 0.5D) {
				j = (int) ((1.0D - 2.0D * d2) * 100.0D);
				moon.moonAngle = (d1 + (1.0D - 2.0D * d2) * 180.0D);
			} else {
				moon.moonAngle = (d1 - (d2 - 0.5D) * 2.0D * 180.0D);
				j = (int) ((d2 - 0.5D) * 2.0D * 100.0D);
			}
			// A d2 of exactly 0 yields j 100 and so falls to the full-moon text.
			if ((d2 > 0.0D) && (d2 < 0.5D) && (j != 100))
				moon.sideText.setText("月亮左边亮");
			else if ((d2 >= 0.5D) && (d2 < 1.0D) && (j != 100))
				moon.sideText.setText("月亮右边亮");
			else
				moon.sideText.setText("满月");
			moon.quaternaryStatus.setText(j + "%");
			moon.rotatePointer((float) moon.moonAngle);
		}
	}

	public void onProviderDisabled(String provider) {
		moon.statusText.setText("GPS关闭");
	}

	public void onProviderEnabled(String provider) {
		moon.statusText.setText("定位中...");
	}

	public void onStatusChanged(String provider, int status,
			Bundle extras) {
	}
}
