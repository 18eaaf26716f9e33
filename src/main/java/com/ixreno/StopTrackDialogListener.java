/*
 * Stops recording. It resets TrackerName to the bare prefix and TrackerState to 2, puts the icons
 * and label into the paused look, and reloads the track list. The bare prefix is what makes
 * TrackLocationListener return without storing points.
 */
package com.ixreno;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;

class StopTrackDialogListener implements DialogInterface.OnClickListener {

	final TrackerRecord owner;

	StopTrackDialogListener(TrackerRecord owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		owner.maxAccuracyIcon.setImageResource(R.drawable.banned);
		owner.minDistanceIcon.setImageResource(R.drawable.banned);
		owner.recordToggleIcon.setImageResource(R.drawable.arrow);
		owner.recordStateLabel.setTextColor(Color.GRAY);
		owner.recordStateLabel.setText("暂停轨迹记录");
		String prefs_name = owner.getPackageName() + "_preferences";
		SharedPreferences settings = owner.getSharedPreferences(prefs_name, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("TrackerName", "tracker");	 
		editor.putInt("TrackerState", 2);
		editor.commit();
		// This is the same clear-then-load order used by the other handlers that change tracks.
		owner.clearTrackers();
		owner.loadTrackers();
	}
}
