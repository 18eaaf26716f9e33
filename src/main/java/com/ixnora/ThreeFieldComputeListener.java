/*
 * Converts three degree, minute and second fields into centralMeridian through
 * CoordConverter.dmsToDecimal and marks the entry valid with isCoordEnabled. Invalid input resets
 * the selection to item 1 with a fixed meridian of 117.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.belretro.CoordConverter;

class ThreeFieldComputeListener implements DialogInterface.OnClickListener {
	final CoordActivity activity;
	private final EditText firstText;
	private final EditText secondText;
	private final EditText thirdText;

	ThreeFieldComputeListener(final CoordActivity activity,
			final EditText firstText, final EditText secondText,
			final EditText thirdText) {
		this.activity = activity;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
	}

	public void onClick(final DialogInterface dialog,
			final int which) {
		String firstString = this.firstText.getText().toString();
		String secondString = this.secondText.getText().toString();
		String thirdString = this.thirdText.getText().toString();

		// All three checks run before any parsing, so parseDouble only sees text that
		// CoordFormatter.isNumber accepted.
		if ((this.firstText.getText().length() >= 1)
				&& (this.secondText.getText().length() >= 1)
				&& (this.thirdText.getText().length() >= 1)
				&& CoordFormatter.isNumber(firstString) && CoordFormatter.isNumber(secondString)
				&& CoordFormatter.isNumber(thirdString)) {
			CoordConverter coordConverter = new CoordConverter();

			this.activity.centralMeridian = coordConverter.dmsToDecimal(Double
					.parseDouble(firstString), Double.parseDouble(secondString),
					Double.parseDouble(thirdString), 10);
			// With isCoordEnabled true, ModeSelectConfirmListener shows dialog 14 again as it is,
			// without rebuilding it.
			this.activity.isCoordEnabled = true;
		} else {
			// On an empty or non-numeric field the selection falls back to item 1 with a meridian of 117.
			// Clearing isCoordEnabled makes dialog 14 be rebuilt on its next opening.
			Toast.makeText(this.activity, "输入错误！！！", Toast.LENGTH_LONG)
					.show();
			// selectedUnit and subModeS are both set to 1, so the committed choice, the pending
			// one and the label all agree.
			this.activity.selectedUnit = 1;
			this.activity.subModeS = 1;
			this.activity.centralMeridian = 117.0D;
			this.activity.resultValue
					.setText(this.activity.getResources().getStringArray(R.array.menuItems2)[1]);
			this.activity.isCoordEnabled = false;
		}
	}
}
