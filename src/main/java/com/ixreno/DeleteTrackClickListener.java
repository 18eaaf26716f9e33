/*
 * Deletes the track chosen by a long press by dropping its table, then refreshes the list. The
 * selection comes through the long-click listener, whose owner holds the list, the selected
 * position and the popup. If the deleted track is the one being recorded, the recording
 * preferences are reset first, so TrackLocationListener stops writing to that table.
 */
package com.ixreno;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.database.TrackDatabase;

import java.util.Map;

class DeleteTrackClickListener implements View.OnClickListener {

	final TrackItemLongClickListener owner;
	DeleteTrackClickListener(TrackItemLongClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// Each list row is a map whose tablename entry is the track name without the tracker
		// prefix.
		Map<String, ?> map = (Map<String, ?>) owner.owner.trackerList.getItemAtPosition(owner.owner.selectedPosition);
		String tablename = (String)map.get("tablename");
		
		String prefs_name = owner.owner.getPackageName() + "_preferences";
		SharedPreferences settings = owner.owner.getSharedPreferences(prefs_name, 0);
		// The stored name carries the prefix, so the bare row name is prefixed before the
		// comparison.
		if(settings.getString("TrackerName", "tracker").equals("tracker" + tablename)){
			owner.owner.maxAccuracyIcon.setImageResource(R.drawable.banned);
			owner.owner.minDistanceIcon.setImageResource(R.drawable.banned);
			owner.owner.recordToggleIcon.setImageResource(R.drawable.arrow);
			owner.owner.recordStateText.setText("开始轨迹记录");
			owner.owner.recordStateLabel.setTextColor(Color.GRAY);
			owner.owner.recordStateLabel.setText("暂停轨迹记录");
			SharedPreferences.Editor editor = settings.edit();			
			editor.putString("TrackerName", "tracker");
			editor.putInt("TrackerState", 2);
			editor.commit();
		} 
		TrackDatabase tb = new TrackDatabase(owner.owner)	;
		tb . open()	;
		tb . dropTable("tracker" + tablename)	;
		tb . close()	;
		owner.owner.clearTrackers();
		owner.owner.loadTrackers();
		// The popup is closed last, after the list has been rebuilt.
		owner.owner.recordStore.dismiss();
	}


}
