/*
 * Parses the typed number and stores it as MaxAccuracy in the default preferences.
 * TrackLocationListener reads this value and drops fixes whose accuracy is not below it. The
 * handler also shows the typed text in the owner's label.
 */
package com.ixreno;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

class MaxAccuracyDialogListener implements DialogInterface.OnClickListener {

	final TrackerRecord owner;

	private final EditText input;

	MaxAccuracyDialogListener(TrackerRecord owner, EditText input) {
		this.owner = owner;
		this.input = input;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		String t = input.getText().toString();
		if (input.getText().length() < 1) {
			Toast.makeText(owner, "输入错误!", 1).show();
		} else {
			float value;
			try {
				// Parsing happens before any write, so text such as 12a shows an error and leaves
				// the old value in place.
				value = Float.valueOf(t);
			} catch (NumberFormatException e) {
				Toast.makeText(owner, "输入错误!", 1).show();
				return;
			}
			// The label shows the raw text as typed; for example, 10.0 stays 10.0 rather than
			// being reformatted.
			owner.maxAccuracyText.setText(t);
			String prefs_name = owner.getPackageName() + "_preferences";
			SharedPreferences settings = owner.getSharedPreferences(prefs_name,
					0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putFloat("MaxAccuracy", value);
			editor.commit();
		}
	}
}
