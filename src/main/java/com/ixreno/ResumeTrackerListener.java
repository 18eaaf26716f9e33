/*
 * Click listener that resumes recording. When TrackerState is 0 it switches the icons and text and
 * sets the state to 1; in every case it reloads the tracker list.
 */
package com.ixreno;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;

class ResumeTrackerListener implements View.OnClickListener {
	final TrackerRecord outer;
	private final SharedPreferences sp;
	private final Editor editor;

	ResumeTrackerListener(TrackerRecord outer, SharedPreferences sp, Editor editor) {
		this.outer = outer;
		this.sp = sp;
		this.editor = editor;
	}

	@Override
    public void onClick(View v) {
        // A missing TrackerState reads as 2, so states 1 and 2 only reload the list.
        int level = sp.getInt("TrackerState", 2);
        
        if(level == 0){
        	outer.maxAccuracyIcon.setImageResource(R.drawable.check_tick_w);
        	outer.minDistanceIcon.setImageResource(R.drawable.check_tick);
        	outer.recordToggleIcon.setImageResource(R.drawable.check_tick_w);
        	outer.recordStateText.setText("恢复轨迹记录");
        	editor.putInt("TrackerState", 1);
            editor.commit();
        }
        outer.clearTrackers();
    	outer.loadTrackers();
	}
}
