/*
 * Takes latitude, longitude and height already in decimal form from three fields and keeps the raw
 * text in B, L and H. Valid input is parsed into valueG, valueH and valueI and echoed in
 * projectionValue. Bad input shows a toast and zeroes all three values.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class GeodeticInputListener implements DialogInterface.OnClickListener {
	final CoordActivity activity;
	private final EditText bText;
	private final EditText lText;
	private final EditText hText;

	GeodeticInputListener(final CoordActivity activity,
			final EditText bText, final EditText lText,
			final EditText hText) {
		this.activity = activity;
		this.bText = bText;
		this.lText = lText;
		this.hText = hText;
	}

	public void onClick(final DialogInterface dialog,
			final int which) {
		String bString = this.bText.getText().toString();
		String lString = this.lText.getText().toString();
		String hString = this.hText.getText().toString();
		// Raw text is stored before validation, so it survives even a rejected entry.
		this.activity.B = bString;
		this.activity.L = lString;
		this.activity.H = hString;
		if ((this.bText.getText().length() >= 1)
				&& (this.lText.getText().length() >= 1)
				&& (this.hText.getText().length() >= 1)
				&& CoordFormatter.isNumber(bString) && CoordFormatter.isNumber(lString) && CoordFormatter.isNumber(hString)) {
			// No angle conversion happens here. The typed number is used as it is, unlike in the
			// degree-minute listeners.
			this.activity.valueG = Double.valueOf(Double.parseDouble(bString));
			this.activity.valueH = Double.valueOf(Double.parseDouble(lString));
			this.activity.valueI = Double.valueOf(Double.parseDouble(hString));
			// Example: B 30.25, L 114.5 and H 50 display as B=30.25°, L=114.5° and H=50 on three
			// lines.
			this.activity.projectionValue.setText("B=" + bString + "°" + "\nL="
					+ lString + "°" + "\nH=" + hString);
		} else {
			Toast.makeText(this.activity, "输入错误！！！", Toast.LENGTH_LONG)
					.show();
			this.activity.valueG = Double.valueOf(0.0D);
			this.activity.valueH = Double.valueOf(0.0D);
			this.activity.valueI = Double.valueOf(0.0D);
			this.activity.projectionValue.setText("B=0°\nL=0°\nH=0");
		}
	}
}
