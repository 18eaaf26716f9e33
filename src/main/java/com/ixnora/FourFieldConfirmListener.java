/*
 * Validates four numeric fields and writes them, in order, into the activity's latitude,
 * longitude, yCoord and scaleFactor. A rejected entry shows an error toast, resets seven
 * parameters, resets the mode selection and its label, and discards dialog 8.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class FourFieldConfirmListener implements DialogInterface.OnClickListener {
	final CoordActivity activity;
	private final EditText rText;
	private final EditText sText;
	private final EditText uText;
	private final EditText xText;

	FourFieldConfirmListener(final CoordActivity activity,
			final EditText rText, final EditText sText,
			final EditText uText, final EditText xText) {
		this.activity = activity;
		this.rText = rText;
		this.sText = sText;
		this.uText = uText;
		this.xText = xText;
	}

	public void onClick(final DialogInterface dialog,
			final int which) {
		// These strings are read only for checking and parsing; this listener does not store them
		// on the activity.
		String rString = this.rText.getText().toString();
		String sString = this.sText.getText().toString();
		String uString = this.uText.getText().toString();
		String xString = this.xText.getText().toString();

		// All four fields must be non-empty and pass CoordFormatter.isNumber before anything is
		// parsed.
		if ((this.rText.getText().length() >= 1)
				&& (this.sText.getText().length() >= 1)
				&& (this.uText.getText().length() >= 1)
				&& (this.xText.getText().length() >= 1)
				&& CoordFormatter.isNumber(rString) && CoordFormatter.isNumber(sString)
				&& CoordFormatter.isNumber(uString) && CoordFormatter.isNumber(xString)) {
			this.activity.latitude = Double.valueOf(Double.parseDouble(rString));
			this.activity.longitude = Double.valueOf(Double.parseDouble(sString));
			this.activity.yCoord = Double.valueOf(Double.parseDouble(uString));
			this.activity.scaleFactor = Double.valueOf(Double.parseDouble(xString));
		} else {
			Toast.makeText(this.activity, "输入错误！！！", Toast.LENGTH_LONG)
					.show();
			this.activity.latitude = Double.valueOf(0.0D);
			this.activity.longitude = Double.valueOf(0.0D);
			this.activity.xCoord = Double.valueOf(0.0D);
			this.activity.yCoord = Double.valueOf(0.0D);
			this.activity.zCoord = Double.valueOf(0.0D);
			this.activity.scaleValue = Double.valueOf(0.0D);
			// scaleFactor falls back to 1, while every other parameter falls back to 0.
			this.activity.scaleFactor = Double.valueOf(1.0D);
			this.activity.subModeR = 0;

			// subModeR is set to 0 and the label shows item 0 of menuItems1_1HD, so index and text
			// agree.
			this.activity.modeValue
					.setText(this.activity.getResources().getStringArray(R.array.menuItems1_1HD)[0]);
			// removeDialog drops the managed dialog 8, so the next showDialog(8) creates a new
			// instance instead of redisplaying the one that held the rejected text.
			this.activity.removeDialog(8);
		}
	}
}
