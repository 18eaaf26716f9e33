/*
 * Reads X, Y and Z from three fields and keeps the raw text in X1, Y1 and Z1. Valid input is
 * stored as parsed numbers in angleA, angleB and angleC and shown in projectionValue.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class XyzInputListener implements DialogInterface.OnClickListener {
	final CoordActivity activity;
	private final EditText xText;
	private final EditText yText;
	private final EditText zText;

	XyzInputListener(final CoordActivity activity, final EditText xText,
			final EditText yText, final EditText zText) {
		this.activity = activity;
		this.xText = xText;
		this.yText = yText;
		this.zText = zText;
	}

	public void onClick(final DialogInterface dialog,
			final int which) {
		String xString = this.xText.getText().toString();
		String yString = this.yText.getText().toString();
		String zString = this.zText.getText().toString();
		// Raw text is stored before the check, so it survives even when the entry is rejected.
		this.activity.X1 = xString;
		this.activity.Y1 = yString;
		this.activity.Z1 = zString;
		// All three fields must be non-empty numbers. Otherwise all three values become 0 and the display
		// shows zeros.
		if ((this.xText.getText().length() >= 1)
				&& (this.yText.getText().length() >= 1)
				&& (this.zText.getText().length() >= 1)
				&& CoordFormatter.isNumber(xString) && CoordFormatter.isNumber(yString) && CoordFormatter.isNumber(zString)) {
			this.activity.angleA = Double.valueOf(Double.parseDouble(xString));
			this.activity.angleB = Double.valueOf(Double.parseDouble(yString));
			this.activity.angleC = Double.valueOf(Double.parseDouble(zString));
			// Example: 1000, 2000 and 300 display as X=1000, Y=2000 and Z=300 on three lines,
			// built from the typed strings rather than the parsed values.
			this.activity.projectionValue.setText("X=" + xString + "\nY="
					+ yString + "\nZ=" + zString);
		} else {
			Toast.makeText(this.activity, "输入错误！！！", Toast.LENGTH_LONG)
					.show();
			this.activity.angleA = Double.valueOf(0.0D);
			this.activity.angleB = Double.valueOf(0.0D);
			this.activity.angleC = Double.valueOf(0.0D);
			this.activity.projectionValue.setText("X=0\nY=0\nZ=0");
		}
	}
}
