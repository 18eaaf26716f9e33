/*
 * Takes a longitude typed by the user and shows it. It combines it with the hour and minute set by
 * MoonTimeSetListener into hourAngle, then opens dialog 2.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Locale;

class MoonLongitudeListener implements android.content.DialogInterface.OnClickListener {
	final NorthMoon moon;
	private final EditText input;

	MoonLongitudeListener(NorthMoon activity, EditText editText) {
		moon = activity;
		input = editText;
	}

	public void onClick(DialogInterface dialog, int which) {
		String str = input.getText().toString();
		// Empty or unparsable input becomes 0, and values are reduced modulo 180, so 200 becomes
		// 20.
		if (input.getText().length() < 1)
			moon.longitude = 0.0D;
		else {
			try {
				moon.longitude = (Double.valueOf(str).doubleValue() % 180.0D);
			} catch (NumberFormatException e) {
				moon.longitude = 0.0D;
			}
		}
		moon.secondaryStatus.setText(moon.round(moon.longitude, 6) + "°E");
		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		int i = calendar.get(Calendar.ZONE_OFFSET);
		// local mean solar time in milliseconds, from the entered clock time and longitude
		double d = moon.hour * 3600.0D * 1000.0D + moon.minute * 60.0D
				* 1000.0D - i + moon.longitude / 15.0D * 3600.0D * 1000.0D;
		// With hour 20, minute 0, a zone offset of 8 hours and longitude 120, d is 20 hours and
		// hourAngle is 300 degrees.
		moon.hourAngle = d / 3.6E06 % 24.0D * 15.0D;
		moon.showDialog(2);
	}
}
