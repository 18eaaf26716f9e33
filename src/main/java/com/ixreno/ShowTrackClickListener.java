/*
 * Chooses which track the map should display and returns to the calling activity. It writes
 * ShowTracker to the default preferences: the bare prefix when the selected track is being
 * recorded or has no points, and the prefixed table name otherwise. It then sets the static
 * trackerChanged flag on MainMapActivity and finishes with result code 4 and an isFoucus extra.
 */
package com.ixreno;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import java.util.Map;

class ShowTrackClickListener implements View.OnClickListener {

	final TrackItemLongClickListener owner;

	ShowTrackClickListener(TrackItemLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.owner.recordStore.dismiss();
		Map<String, ?> map = (Map<String, ?>) owner.owner.trackerList
				.getItemAtPosition(owner.owner.selectedPosition);
		
		String tablename = (String) map.get("tablename");
		String prefs_name = owner.owner.getPackageName() + "_preferences";
		SharedPreferences settings = owner.owner.getSharedPreferences(
				prefs_name, 0);
		// A track that is being recorded is not shown; ShowTracker falls back to the bare prefix
		// instead.
		if (settings.getString("TrackerName", "tracker").equals("tracker"
				+ tablename)) {
			Toast.makeText(owner.owner, "轨迹正在记录中!", 1).show();
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("ShowTracker", "tracker");
			editor.commit();
		} else {
			// The row's trackerpropertity text is compared to a fixed string that marks a track
			// without points.
			String trackerpropertity = (String) map.get("trackerpropertity");
			if (trackerpropertity.equals("无轨迹点")) { // the track has no points
				Toast.makeText(owner.owner, "无轨迹点!", 1).show();
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("ShowTracker", "tracker");
				editor.commit();
			} else {
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("ShowTracker", "tracker" + tablename);
				editor.commit();
			}		
		}
		// This flag is set on every path, including the two fallback paths.
		MainMapActivity.trackerChanged = true;
		Intent intent = owner.owner.getIntent();
		intent.putExtra("isFoucus", true);
		owner.owner.setResult(4, intent);
		owner.owner.finish();
	}
}
