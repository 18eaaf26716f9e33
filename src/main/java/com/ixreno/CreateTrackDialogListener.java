/*
 * Handles the confirm button of the dialog that names a new track. It checks the typed name and
 * then either resets the screen to the paused look or starts recording into a new table. Every
 * outcome except the invalid-character case writes TrackerName and TrackerState into the app's
 * default preferences file, which is the package name plus "_preferences". Table names are always
 * the typed name with "tracker" in front. The bare "tracker" value in TrackerName is what makes
 * TrackLocationListener skip storing points.
 */
package com.ixreno;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.Toast;

import com.database.TrackDatabase;

class CreateTrackDialogListener implements DialogInterface.OnClickListener {

	final TrackerRecord owner;

	private final EditText input;

	CreateTrackDialogListener(TrackerRecord owner, EditText input) {
		this.owner = owner;
		this.input = input;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		String t = input.getText().toString();
		// An empty name resets the icons, the label and the preferences to the paused state, with
		// TrackerName set to the bare prefix.
		if (input.getText().length() < 1) {
			Toast.makeText(owner,"错误!轨迹名不能为空!", 1).show();
			owner.maxAccuracyIcon.setImageResource(R.drawable.banned);
			owner.minDistanceIcon.setImageResource(R.drawable.banned);
			owner.recordToggleIcon.setImageResource(R.drawable.arrow);
			owner.recordStateLabel.setTextColor(Color.GRAY);
			owner.recordStateLabel.setText("暂停轨迹记录");
			String prefs_name = owner.getPackageName() + "_preferences";
			SharedPreferences settings = owner.getSharedPreferences(prefs_name,0);
			SharedPreferences.Editor editor = settings.edit();			
			editor.putString("TrackerName", "tracker");
			editor.putInt("TrackerState", 2);
			editor.commit();
		} else {
			// This check returns before any preference write, so an invalid name leaves the
			// previous recording state as it was.
			if(owner.hasInvalidFileNameChars(t)) {
				// the tracker name has invalid chars
				Toast.makeText(owner,R.string.text_tr_invalid_filename, 1).show();
				return;
			}
			// Names are compared with the prefix added; for example, typing run checks for the
			// table trackerrun.
			boolean same = owner.trackerExists("tracker" + t);
			if (same) {
				Toast.makeText(owner, "轨迹名重复", 1).show();				
				owner.maxAccuracyIcon.setImageResource(R.drawable.banned);
				owner.minDistanceIcon.setImageResource(R.drawable.banned);
				owner.recordToggleIcon.setImageResource(R.drawable.arrow);
				owner.recordStateLabel.setTextColor(Color.GRAY);
				owner.recordStateLabel.setText("暂停轨迹记录");
				String prefs_name = owner.getPackageName() + "_preferences";
				SharedPreferences settings = owner.getSharedPreferences(prefs_name,0);
				SharedPreferences.Editor editor = settings.edit();			
				editor.putString("TrackerName", "tracker");
				editor.putInt("TrackerState", 2);
				editor.commit();				
				// The list is reloaded after the reset so the shown track entries match the
				// preferences.
				owner.clearTrackers();
				owner.loadTrackers();
			} else {
				owner.maxAccuracyIcon.setImageResource(R.drawable.arrow);
				owner.minDistanceIcon.setImageResource(R.drawable.banned);
				owner.recordToggleIcon.setImageResource(R.drawable.banned);
				owner.recordStateLabel.setTextColor(Color.BLACK);
				String prefs_name = owner.getPackageName() + "_preferences";
				SharedPreferences settings = owner.getSharedPreferences(prefs_name,0);
				SharedPreferences.Editor editor = settings.edit();
				// TrackerName now holds the new table name, which TrackLocationListener reads to
				// decide where to store points.
				editor.putString("TrackerName",	"tracker" + t);
				editor.putInt("TrackerState", 0);               
				editor.commit();
				// The table is opened, created and closed before the list reload, so the new track
				// appears in the list.
				TrackDatabase tb = new TrackDatabase(owner);
				tb . open();
				tb . createTable("tracker" + t);
				tb . close();
				owner.clearTrackers();
				owner.loadTrackers();
			}
		}
	}
}
