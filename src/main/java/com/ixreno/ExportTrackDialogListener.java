/*
 * Confirm handler of the export dialog. It reads the file name and format, then either starts an
 * ExportTask or, if a file with that name and extension already exists, asks whether to replace
 * it. The replace prompt hands the same values to ExportTrackOverwriteListener. Both paths
 * therefore run ExportTask with the same four string arguments.
 */
package com.ixreno;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

class ExportTrackDialogListener implements DialogInterface.OnClickListener {

	final TrackerRecord owner;

	private final EditText input;

	/**
	 * Checked means GPX output; unchecked means KML.
	 */
	private final RadioButton fileFormatButton;

	// trackname is needed by ExportTask and ExportTrackOverwriteListener
	private final String trackName;

	/**
	 * Its checked state is passed to ExportTask as the string true or false.
	 */
	private final CheckBox overwriteCheckBox;

	ExportTrackDialogListener(TrackerRecord owner, EditText input, RadioButton fileFormatButton,
			String trackName, CheckBox overwriteCheckBox) {
		this.owner = owner;
		this.input = input;
		this.fileFormatButton = fileFormatButton;
		this.trackName = trackName;
		this.overwriteCheckBox = overwriteCheckBox;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		String filename = input.getText().toString();
		// The extension is chosen before validation so that the existence check uses the full
		// name; for example, route plus .gpx gives route.gpx.
		String format = fileFormatButton.isChecked() ? ".gpx" : ".kml";

		// An empty name only shows a toast; nothing is exported and no prompt appears.
		if (input.getText().length() < 1) {
			Toast.makeText(owner, "错误!轨迹名不能为空!", 1).show();
		} else {
			// file with this name exists?
			if (owner.exportFileExists(filename + format)) {
				// ask user for replacing
				new AlertDialog.Builder(owner)
						.setIcon(android.R.drawable.ic_dialog_info).setTitle(
								R.string.text_replace_alert).setMessage(
								R.string.text_replace_message).setPositiveButton(
								R.string.text_replace,
								new ExportTrackOverwriteListener(this, filename,
										format, trackName, overwriteCheckBox))
						.setNegativeButton(R.string.text_newname,
								new ExportTrackCancelListener(this)).create().show();
			} else {
				// export the track
				new ExportTask(owner).execute(new String[] {
						filename, format, trackName,
						String.valueOf(overwriteCheckBox.isChecked()) });
			}
		}
	}
}
