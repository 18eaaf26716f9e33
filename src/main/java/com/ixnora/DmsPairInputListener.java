/*
 * Reads latitude and longitude as degree and minute fields, plus a height, from a dialog and
 * stores the raw text on the activity. Valid input converts the angles to decimal values in valueG
 * and valueH. Bad input zeroes all three values. projectionValue is rewritten in both cases.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.belretro.CoordConverter;

class DmsPairInputListener implements DialogInterface.OnClickListener {
	 final CoordActivity activity;
	private final EditText bDeg;
	private final EditText bMin;
	private final EditText lDeg;
	private final EditText lMin;
	private final EditText hText;

	DmsPairInputListener(final CoordActivity activity, final EditText bDeg,
			final EditText bMin, final EditText lDeg, final EditText lMin,
			final EditText hText) {
		this.activity = activity;
		this.bDeg = bDeg;
		this.bMin = bMin;
		this.lDeg = lDeg;
		this.lMin = lMin;
		this.hText = hText;
	}

	public void onClick(final DialogInterface dialog, final int which) {
		String bDegString = this.bDeg.getText().toString();
		String bMinString = this.bMin.getText().toString();
		String lDegString = this.lDeg.getText().toString();
		String lMinString = this.lMin.getText().toString();
		String hString = this.hText.getText().toString();
		// Raw text is saved before validation, so the activity keeps what was typed even when the
		// entry is rejected.
		this.activity.B_dm_d = bDegString;
		this.activity.B_dm_m = bMinString;	
		this.activity.L_dm_d = lDegString;
		this.activity.L_dm_m = lMinString;
		this.activity.H_dm = hString;
		// Every one of the five fields must be non-empty and pass CoordFormatter.isNumber. A
		// single failure sends the whole entry to the fallback branch.
		if ((this.bDeg.getText().length() >= 1) && (this.bMin.getText().length() >= 1)
				&& (this.lDeg.getText().length() >= 1) && (this.lMin.getText().length() >= 1)
				&& (this.hText.getText().length() >= 1)
				&& CoordFormatter.isNumber(bDegString) && CoordFormatter.isNumber(bMinString) && CoordFormatter.isNumber(lDegString)
				&& CoordFormatter.isNumber(lMinString) && CoordFormatter.isNumber(hString)) {
			CoordConverter coordConverter = new CoordConverter();
			this.activity.valueG = coordConverter.dmToDecimal(Double.parseDouble(bDegString),
					Double.parseDouble(bMinString), 10);
			this.activity.valueH = coordConverter.dmToDecimal(Double.parseDouble(lDegString),
					Double.parseDouble(lMinString), 10);
			this.activity.valueI = Double.valueOf(Double.parseDouble(hString));
			// The display is built from the typed strings, not the converted values. For example,
			// B 30 and 15.5, L 114 and 20, H 50 shows B=30°15.5', L=114°20' and H=50 on three
			// lines.
			this.activity.projectionValue.setText("B=" + bDegString + "°" + bMinString + "'" + "\nL="
					+ lDegString + "°" + lMinString + "'" + "\nH=" + hString);
		} else {
			Toast.makeText(this.activity, "输入错误！！！", Toast.LENGTH_LONG).show();
			// The fallback zeroes all three values, so no coordinate from an earlier entry
			// survives a rejected one.
			this.activity.valueG = Double.valueOf(0.0D);
			this.activity.valueH = Double.valueOf(0.0D);
			this.activity.valueI = Double.valueOf(0.0D);
			this.activity.projectionValue.setText("B=0°\nL=0°\nH=0");
		}
	}
}
