/*
 * Takes a typed longitude and shows it. It combines it with the hour and minute set by
 * SunTimeSetListener into sunAngle, which then rotates the compass.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Locale;

class SunLongitudeListener implements android.content.DialogInterface.OnClickListener {
	final NorthSun sun;
	private final EditText input;

	SunLongitudeListener(NorthSun activity, EditText editText) {
		sun = activity;
		input = editText;
	}

	public void onClick(DialogInterface dialog, int which) {
		String str = input.getText().toString();
		// Empty or unparsable input becomes 0, and values are reduced modulo 180.
		if (input.getText().length() < 1)
			sun.longitude = 0.0D;
		else {
			try {
				sun.longitude = (Double.valueOf(str).doubleValue() % 180.0D);
			} catch (NumberFormatException e) {
				sun.longitude = 0.0D;
			}
		}
        sun.secondaryStatus.setText(sun.round(sun.longitude, 6) + "°E");
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int i = calendar.get(Calendar.ZONE_OFFSET);
        // local mean solar time in milliseconds, turned into an angle over the day
        double d = (sun.hour * 3600.0D) * 1000.0D + sun.minute * 60.0D
                * 1000.0D - i + sun.longitude / 15.0D * 3600.0D * 1000.0D;
        // With 12:00, a zone offset of 8 hours and longitude 120, d is 12 hours and sunAngle is
        // 180 degrees; no wrap to 360 is applied.
        sun.sunAngle = d / 8.64E07 * 360.0D;
        sun.rotateCompass((float) sun.sunAngle);
	}
}
