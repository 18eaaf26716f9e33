/*
 * Positive button of the replace-file prompt. It runs ExportTask with the values captured when the
 * prompt was built.
 */
package com.ixreno;

import android.content.DialogInterface;
import android.widget.CheckBox;

class ExportTrackOverwriteListener implements
		DialogInterface.OnClickListener {

	final ExportTrackDialogListener owner;

	/**
	 * Despite its name, this field holds the target file name typed in the export dialog, not the
	 * track name.
	 */
	private final String trackName;

	private final String fileExtension;

	/**
	 * The name of the track to export, passed third, in the same position as in the direct export
	 * path.
	 */
	private final String trackNameCopy;

	private final CheckBox overwriteCheckBox;

	ExportTrackOverwriteListener(ExportTrackDialogListener owner, String trackName, String fileExtension,
			String trackNameCopy, CheckBox overwriteCheckBox) {
		this.owner = owner;
		this.trackName = trackName;
		this.fileExtension = fileExtension;
		this.trackNameCopy = trackNameCopy;
		this.overwriteCheckBox = overwriteCheckBox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The argument order matches ExportTrackDialogListener: file name, extension, track name,
		// overwrite flag.
		new ExportTask(owner.owner).execute(new String[] { trackName,
				fileExtension, trackNameCopy,
				String.valueOf(overwriteCheckBox.isChecked()) });
	}
}
