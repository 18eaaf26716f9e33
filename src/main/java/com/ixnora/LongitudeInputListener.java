/*
 * Reads a longitude from the dialog's text field and updates the band activity. On valid input it
 * shows the value with an east suffix, sets inputReady and calls updateLabels. On empty,
 * non-numeric or over-180 input it shows an error toast, restores the prompt and clears both
 * labels.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class LongitudeInputListener implements DialogInterface.OnClickListener {

	final BandActivity activity;
	private final EditText input;

	LongitudeInputListener(BandActivity activity, EditText input) 
	{
	  this.activity = activity;
	  this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String longitudeStr = input.getText().toString();
		// The raw text is stored before any check, so degreeInput also keeps rejected input.
		activity.degreeInput = longitudeStr;
		if(input.getText().length() < 1) {
			Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
			activity.thirdValue.setText("请输入经度值");
			activity.inputReady = false;
			activity.nLabel.setText("");
			activity.l0Label.setText("");
		} else {			
			try {
				// lastValue changes only when parsing succeeds; a failed parse returns early and
				// keeps the previous value.
				activity.lastValue = Double.valueOf(longitudeStr);
			} catch (NumberFormatException e) {
				Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
				activity.thirdValue.setText("请输入经度值");
				activity.inputReady = false;
				activity.nLabel.setText("");
				activity.l0Label.setText("");
				return;
			}
			// Only values above 180 are rejected, and 180 itself is accepted.
			if (activity.lastValue > 180) {
				Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
				activity.thirdValue.setText("请输入经度值");
				activity.inputReady = false;
				activity.nLabel.setText("");
				activity.l0Label.setText("");
			} else {
				activity.thirdValue.setText("L=" + longitudeStr + "°E");
				activity.inputReady = true;
				activity.updateLabels(activity.lastValue);
			}
		}
	}
}
