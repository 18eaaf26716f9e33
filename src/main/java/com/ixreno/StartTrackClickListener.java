/*
 * Makes the long-pressed track the one being recorded. TrackerName points at its table,
 * TrackerState becomes 0, and the icons switch to the recording look. If the same track was chosen
 * for display, ShowTracker is reset to the bare prefix, matching ShowTrackClickListener, which
 * also refuses to show a recording track.
 */
package com.ixreno;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.database.TrackDatabase;

import java.util.Map;

class StartTrackClickListener implements View.OnClickListener {

	final TrackItemLongClickListener owner;

	StartTrackClickListener(TrackItemLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Map<String, ?> map = (Map<String, ?>) owner.owner.trackerList
				.getItemAtPosition(owner.owner.selectedPosition);
		String tablename = (String) map.get("tablename");
		owner.owner.maxAccuracyIcon.setImageResource(R.drawable.arrow);
		owner.owner.minDistanceIcon.setImageResource(R.drawable.banned);
		owner.owner.recordToggleIcon.setImageResource(R.drawable.banned);
		owner.owner.recordStateLabel.setTextColor(Color.BLACK);
		String prefs_name = owner.owner.getPackageName() + "_preferences";
		SharedPreferences settings = owner.owner.getSharedPreferences(
				prefs_name, 0);
		String st = settings.getString("ShowTracker", "tracker");
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("TrackerName", "tracker" + tablename);
		editor.putInt("TrackerState", 0);
		// The comparison uses the prefixed name; for example, tablename walk matches the
		// ShowTracker value trackerwalk.
		if (st.equals("tracker" + tablename)) {
			editor.putString("ShowTracker", "tracker");
		}
		// One commit writes all three keys together.
		editor.commit();

		TrackDatabase tb = new TrackDatabase(owner.owner);
		tb.open();
		// The table is opened, created and closed before the list reload, so the row reflects the
		// new state.
		tb.createTable("tracker" + tablename);
		tb.close();
		owner.owner.clearTrackers();
		owner.owner.loadTrackers();
		owner.owner.recordStore.dismiss();
	}
}
