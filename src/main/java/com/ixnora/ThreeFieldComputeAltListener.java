/*
 * Reads degrees, minutes and seconds from three fields, converts them with
 * CoordConverter.dmsToDecimal into centralMeridian and sets isFormatEnabled. Bad input restores
 * selection item 1 with a meridian of 117 and clears isFormatEnabled.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.belretro.CoordConverter;

class ThreeFieldComputeAltListener implements DialogInterface.OnClickListener {
	final CoordActivity activity;
	private final EditText firstText;
	private final EditText secondText;
	private final EditText thirdText;

	ThreeFieldComputeAltListener(final CoordActivity activity,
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

		// parsed starts false, so an empty field skips the try and reaches the same fallback as a
		// parse failure.
		boolean parsed = false;
		if ((this.firstText.getText().length() >= 1)
				&& (this.secondText.getText().length() >= 1)
				&& (this.thirdText.getText().length() >= 1)) {
			// Validation relies on Double.parseDouble throwing NumberFormatException rather than
			// on CoordFormatter.isNumber. Any throw happens before centralMeridian is assigned.
			try {
				CoordConverter cc = new CoordConverter();
				this.activity.centralMeridian = cc.dmsToDecimal(Double
						.parseDouble(firstString), Double.parseDouble(secondString),
						Double.parseDouble(thirdString), 10);
				this.activity.isFormatEnabled = true;
				parsed = true;
			} catch (NumberFormatException e) {
				parsed = false;
			}
		}
		if (!parsed) {
			Toast.makeText(this.activity, "输入错误！！！", Toast.LENGTH_LONG)
					.show();
			this.activity.subModeS = 1;
			// subModeS and selectedUnit are both set to 1, matching the label written below.
			this.activity.selectedUnit = this.activity.subModeS;
			this.activity.centralMeridian = 117.0D;
			this.activity.resultValue
					.setText(this.activity.getResources().getStringArray(R.array.menuItems2)[1]);
			// With isFormatEnabled false, ModeSelectConfirmListener removes dialog 15 before
			// showing it again.
			this.activity.isFormatEnabled = false;
		}
	}
}
