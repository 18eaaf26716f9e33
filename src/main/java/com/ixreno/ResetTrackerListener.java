/*
 * Click listener that returns the tracker screen to idle: icons and labels are reset, TrackerName
 * becomes "tracker", TrackerState becomes 2, and the list is reloaded.
 */
package com.ixreno;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

class ResetTrackerListener implements View.OnClickListener {
	final TrackerRecord outer;

	ResetTrackerListener(TrackerRecord outer) {
		this.outer = outer;
	}

	@Override
    public void onClick(View v) {
		outer.maxAccuracyIcon.setImageResource(R.drawable.check_tick_w);
    	outer.minDistanceIcon.setImageResource(R.drawable.check_tick_w);
    	outer.recordToggleIcon.setImageResource(R.drawable.check_tick);
    	outer.recordStateText.setText("开始轨迹记录");
    	outer.recordStateLabel.setTextColor(Color.GRAY);
    	outer.recordStateLabel.setText("暂停轨迹记录");
    	
    	// commit writes synchronously before the list reload; "tracker" is the name
    	// OffsetLocationListener treats as not recording.
    	String sp_name = outer.getPackageName() + "_preferences";
		SharedPreferences.Editor sp0 = outer.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit();
		sp0.putString("TrackerName", "tracker");
		sp0.putInt("TrackerState", 2);
        sp0.commit();
        outer.clearTrackers();
    	outer.loadTrackers();
	}
}
