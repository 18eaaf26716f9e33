/*
 * Reads latitude and longitude as degree, minute and second fields, plus a height, and stores all
 * seven raw strings on the activity. When every field checks out, each angle is converted to a
 * decimal value in valueG or valueH and the height goes to valueI. Otherwise an error toast
 * appears and all three values become zero.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.belretro.CoordConverter;

class DmsTripleInputListener implements DialogInterface.OnClickListener {
	final CoordActivity activity;
	private final EditText bDeg;
	private final EditText bMin;
	private final EditText bSec;
	private final EditText lDeg;
	private final EditText lMin;
	private final EditText lSec;
	private final EditText hText;

	DmsTripleInputListener(CoordActivity activity, EditText bDeg,
			EditText bMin, EditText bSec,
			EditText lDeg, EditText lMin,
			EditText lSec, EditText hText) {
		this.activity = activity;
		this.bDeg = bDeg;
		this.bMin = bMin;
		this.bSec = bSec;
		this.lDeg = lDeg;
		this.lMin = lMin;
		this.lSec = lSec;
		this.hText = hText;
	}

	public void onClick(DialogInterface dialog, int which) {
		String bDegString = this.bDeg.getText().toString();
		String bMinString = this.bMin.getText().toString();
		String bSecString = this.bSec.getText().toString();
		String lDegString = this.lDeg.getText().toString();
		String lMinString = this.lMin.getText().toString();
		String lSecString = this.lSec.getText().toString();
		String hString = this.hText.getText().toString();
		// Raw text is stored before the check, so it is kept on the activity even when the entry
		// is rejected.
		activity.B_dms_d = bDegString;
		activity.B_dms_m = bMinString;	
		activity.B_dms_s = bSecString;
		activity.L_dms_d = lDegString;
		activity.L_dms_m = lMinString;
		activity.L_dms_s = lSecString;
		activity.H_dms = hString;
		// All seven fields must be non-empty and pass CoordFormatter.isNumber. Parsing only starts
		// after every check has passed.
		if ((this.bDeg.getText().length() >= 1) && (this.bMin.getText().length() >= 1)
				&& (this.bSec.getText().length() >= 1) && (this.lDeg.getText().length() >= 1)
				&& (this.lMin.getText().length() >= 1) && (this.lSec.getText().length() >= 1)
				&& (this.hText.getText().length() >= 1)
				&& CoordFormatter.isNumber(bDegString) && CoordFormatter.isNumber(bMinString) && CoordFormatter.isNumber(bSecString)
				&& CoordFormatter.isNumber(lDegString) && CoordFormatter.isNumber(lMinString) && CoordFormatter.isNumber(lSecString)
				&& CoordFormatter.isNumber(hString)) {
			CoordConverter coordConverter = new CoordConverter();
			// The degrees, minutes and seconds of each angle go to CoordConverter.dmsToDecimal.
			// The height is parsed unchanged into valueI.
			this.activity.valueG = coordConverter.dmsToDecimal(Double.parseDouble(bDegString),
					Double.parseDouble(bMinString), Double.parseDouble(bSecString), 10);
			this.activity.valueH = coordConverter.dmsToDecimal(Double.parseDouble(lDegString),
					Double.parseDouble(lMinString), Double.parseDouble(lSecString), 10);
			this.activity.valueI = Double.valueOf(Double.parseDouble(hString));
			// The display uses the typed strings. For example, B 30, 15, 20.5 and L 114, 20, 10
			// with H 50 shows B=30°15'20.5", L=114°20'10" and H=50 on three lines.
			this.activity.projectionValue.setText("B=" + bDegString + "°" + bMinString + "'" + bSecString + "\"\n"
					+ "L=" + lDegString + "°" + lMinString + "'" + lSecString + "\"\nH=" + hString);
		} else {
			Toast.makeText(this.activity, "输入错误！！！", Toast.LENGTH_LONG).show();
			// Zeroing all three values keeps a rejected entry from leaving an earlier coordinate
			// in place.
			this.activity.valueG = Double.valueOf(0.0D);
			this.activity.valueH = Double.valueOf(0.0D);
			this.activity.valueI = Double.valueOf(0.0D);
			this.activity.projectionValue.setText("B=0°\nL=0°\nH=0");
		}
	}
}
