/*
 * Renames a track's table after checking the new name, and keeps the active-recording preference
 * pointing at it. The checks run in this order: empty, duplicate, invalid characters. Each failure
 * shows a toast and returns before anything changes.
 */
package com.ixreno;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.database.TrackDatabase;

class RenameTrackDialogListener implements DialogInterface.OnClickListener {

	final TrackerRecord owner;

	private final EditText input;

	/**
	 * Bare track name without the tracker prefix, as shown in the list.
	 */
	private final String oldName;

	RenameTrackDialogListener(TrackerRecord owner, EditText input, String old) {
		this.owner = owner;
		this.input = input;
		this.oldName = old;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		String t = input.getText().toString();
		if (input.getText().length() < 1) {
			// tracker name is empty,show the toast and return
			Toast.makeText(owner, "错误!轨迹名不能为空!", 1).show();
			return;
		}
		boolean same = owner.trackerExists("tracker" + t);
		// check same name?
		if (same && !t.equals(oldName)) {
			Toast.makeText(owner,"轨迹名重复", 1).show();
			return;
		}
		
		if(owner.hasInvalidFileNameChars(t)) {
			// the tracker name has invalid chars
			Toast.makeText(owner,R.string.text_tr_invalid_filename, 1).show();
			return;
		}
		
		if (!t.equals(oldName)) {			
			String prefs_name = owner.getPackageName() + "_preferences";
			SharedPreferences settings = owner.getSharedPreferences(prefs_name, 0);
			// tracker is running?
			if (settings.getString("TrackerName", "tracker").equals("tracker" + oldName)) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("TrackerName", "tracker" + t);
				editor.commit();
			}
			// rename tracker
			TrackDatabase tb = new TrackDatabase(owner);
			tb.open();
			// Both names get the tracker prefix; for example, renaming a to b renames trackera to
			// trackerb.
			tb.renameTable("tracker" + oldName, "tracker" + t);
			tb.close();
			owner.clearTrackers();
			owner.loadTrackers();
		}
	}

	
}
