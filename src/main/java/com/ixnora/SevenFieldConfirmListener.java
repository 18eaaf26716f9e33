/*
 * Confirms seven numeric parameters, mapping the fields in order to latitude, longitude, xCoord,
 * yCoord, zCoord, scaleValue and scaleFactor. On rejection it shows an error toast and resets the
 * seven to fixed values. It also returns the mode selection to item 0 and discards dialog 8 so
 * that dialog is rebuilt.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class SevenFieldConfirmListener implements DialogInterface.OnClickListener {
	final CoordActivity activity;
	private final EditText rText;
	private final EditText sText;
	private final EditText tText;
	private final EditText uText;
	private final EditText vText;
	private final EditText wText;
	private final EditText xText;

	SevenFieldConfirmListener(final CoordActivity activity,
			final EditText rText, final EditText sText,
			final EditText tText, final EditText uText,
			final EditText vText, final EditText wText,
			final EditText xText) {
		this.activity = activity;
		this.rText = rText;
		this.sText = sText;
		this.tText = tText;
		this.uText = uText;
		this.vText = vText;
		this.wText = wText;
		this.xText = xText;
	}

	public void onClick(final DialogInterface dialog,
			final int which) {
		// The text is used only for checking and parsing. Unlike the coordinate input listeners,
		// it is not stored on the activity.
		String rString = this.rText.getText().toString();
		String sString = this.sText.getText().toString();
		String tString = this.tText.getText().toString();
		String uString = this.uText.getText().toString();
		String vString = this.vText.getText().toString();
		String wString = this.wText.getText().toString();
		String xString = this.xText.getText().toString();

		// All seven fields must be non-empty numbers. One empty or non-numeric field discards the whole entry.
		if ((this.rText.getText().length() >= 1)
				&& (this.sText.getText().length() >= 1)
				&& (this.tText.getText().length() >= 1)
				&& (this.uText.getText().length() >= 1)
				&& (this.vText.getText().length() >= 1)
				&& (this.wText.getText().length() >= 1)
				&& (this.xText.getText().length() >= 1)
				&& CoordFormatter.isNumber(rString) && CoordFormatter.isNumber(sString)
				&& CoordFormatter.isNumber(tString) && CoordFormatter.isNumber(uString)
				&& CoordFormatter.isNumber(vString) && CoordFormatter.isNumber(wString)
				&& CoordFormatter.isNumber(xString)) {
			// Fields r, s, t, u, v, w and x feed the values in constructor-parameter order, so a
			// caller must pass the EditTexts in that order.
			this.activity.latitude = Double.valueOf(Double.parseDouble(rString));
			this.activity.longitude = Double.valueOf(Double.parseDouble(sString));
			this.activity.xCoord = Double.valueOf(Double.parseDouble(tString));
			this.activity.yCoord = Double.valueOf(Double.parseDouble(uString));
			this.activity.zCoord = Double.valueOf(Double.parseDouble(vString));
			this.activity.scaleValue = Double.valueOf(Double.parseDouble(wString));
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
			// As in FourFieldConfirmListener, scaleFactor resets to 1 while the other six reset to
			// 0.
			this.activity.scaleFactor = Double.valueOf(1.0D);
			// subModeR and the modeValue label both go back to item 0 of menuItems1_1HD, so index
			// and text stay in step.
			this.activity.subModeR = 0;

			this.activity.modeValue
					.setText(this.activity.getResources().getStringArray(R.array.menuItems1_1HD)[0]);
			// Dropping dialog 8 makes the next showDialog(8), for example from
			// Dialog8OpenListener, create a new instance.
			this.activity.removeDialog(8);
		}
	}
}
