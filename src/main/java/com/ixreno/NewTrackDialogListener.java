/*
 * Checks a typed track name and starts an ImportTask only when the name is non-empty, unused and
 * free of invalid file-name characters. The task receives the name and the checkbox state. Each
 * failed check shows a toast and stops there.
 */
package com.ixreno;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

class NewTrackDialogListener implements DialogInterface.OnClickListener {

	final TrackerRecord owner;
	private final EditText input;
	private final CheckBox checkBox;

	NewTrackDialogListener(TrackerRecord owner, EditText input, CheckBox checkBox) {
		this.owner = owner;
		this.input = input;
		this.checkBox = checkBox;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		String t = input.getText().toString();
		if (input.getText().length() < 1) {
			Toast.makeText(owner, "错误!轨迹名不能为空!", 1).show();
		} else {
			// The existence check adds the tracker prefix, as table names do, while ImportTask
			// receives the bare name.
			boolean same = owner.trackerExists("tracker" + t);
			if (same) {
				Toast.makeText(owner, "轨迹名重复", 1).show();
			} else {
				if(owner.hasInvalidFileNameChars(t)) {
					// the tracker name has invalid chars
					Toast.makeText(owner,R.string.text_tr_invalid_filename, 1).show();
				} else {
					// The checkbox state is passed as the string true or false.
					new ImportTask(owner).execute(new String[] {
							t, String.valueOf(checkBox.isChecked()) });
				}
			}
		}
	}
}
