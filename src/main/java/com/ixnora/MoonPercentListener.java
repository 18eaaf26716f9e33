/*
 * Reads the lit percentage typed by the user and shows it. It turns the value into moonAngle by
 * offsetting hourAngle by up to 180 degrees, scaled by brightSide.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;

class MoonPercentListener implements android.content.DialogInterface.OnClickListener {
	final NorthMoon moon;
	private final EditText input;

	MoonPercentListener(NorthMoon activity, EditText editText) {
		moon = activity;
		input = editText;
	}

	public void onClick(DialogInterface dialog, int which) {
		String str = input.getText().toString();
		if (input.getText().length() < 1)
			moon.phasePercent = 0.0D;
		else
			try {
				double value = Double.valueOf(str).doubleValue();
				// Values above 100 wrap, so 150 becomes 50 while 100 stays; empty or unparsable
				// input gives 0.
				moon.phasePercent = (value > 100.0D ? value % 100.0D : value);
			} catch (NumberFormatException e) {
				moon.phasePercent = 0.0D;
			}
		moon.quaternaryStatus.setText(moon.round(moon.phasePercent, 1) + "%");
		moon.moonAngle = (moon.hourAngle + moon.brightSide * (moon.phasePercent / 100.0D) * 180.0D);
		moon.rotatePointer((float) moon.moonAngle);
	}
}
