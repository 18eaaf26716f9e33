/*
 * Parses the typed number and stores it as MinDistance. This is the gap in metres that a new fix
 * must exceed before TrackLocationListener stores it. The typed text is also shown in the owner's
 * label.
 */
package com.ixreno;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

class MinDistanceDialogListener implements DialogInterface.OnClickListener {

	final TrackerRecord owner;

	private final EditText input;

	MinDistanceDialogListener(TrackerRecord owner, EditText input) {
		this.owner = owner;
		this.input = input;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		String t = input.getText().toString();
		if (input.getText().length() < 1) {
			Toast.makeText(owner, "输入错误!", 1).show();
		} else {
			float d;
			try {
				// An unparsable entry returns here, before the label or the preferences change.
				d = Float.valueOf(t);
			} catch (NumberFormatException e) {
				Toast.makeText(owner, "输入错误!", 1).show();
				return;
			}
			owner.minDistanceText.setText(t);
			String prefs_name = owner.getPackageName() + "_preferences";
			SharedPreferences settings = owner.getSharedPreferences(prefs_name,
					0);
			SharedPreferences.Editor editor = settings.edit();
			// Stored as a float to match the getFloat read in TrackLocationListener, which
			// defaults to 20.
			editor.putFloat("MinDistance", d);
			editor.commit();
		}
	}
}
