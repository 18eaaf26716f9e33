/*
 * Click listener that acts on the stored TrackerState and leaves it at 0. From 0 or 1 it resets
 * the icons and reloads the list, and from 1 it also resets the labels. From 2 it shows dialog 3.
 */
package com.ixreno;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.view.View;

class TrackerToggleListener implements View.OnClickListener {
	final TrackerRecord outer;
	private final SharedPreferences sp;
	private final Editor editor;

	TrackerToggleListener(TrackerRecord outer, SharedPreferences sp, Editor editor) {
		this.outer = outer;
		this.sp = sp;
		this.editor = editor;
	}

	@Override
    public void onClick(View v) {
        int level = sp.getInt("TrackerState", 2);
        // State 0 is committed before the old value is examined, so it applies for any old value,
        // including values outside 0 to 2 that otherwise do nothing.
        editor.putInt("TrackerState", 0);
        editor.commit();
        
        if(level == 0){
        	outer.maxAccuracyIcon.setImageResource(R.drawable.check_tick);
        	outer.minDistanceIcon.setImageResource(R.drawable.check_tick_w);
        	outer.recordToggleIcon.setImageResource(R.drawable.check_tick_w);
        	outer.clearTrackers();
        	outer.loadTrackers();
        }else if(level == 1){
        	outer.maxAccuracyIcon.setImageResource(R.drawable.check_tick);
        	outer.minDistanceIcon.setImageResource(R.drawable.check_tick_w);
        	outer.recordToggleIcon.setImageResource(R.drawable.check_tick_w);
        	outer.recordStateText.setText("开始轨迹记录");
        	outer.recordStateLabel.setText("暂停轨迹记录");
        	outer.recordStateLabel.setTextColor(Color.BLACK);
        	outer.clearTrackers();
        	outer.loadTrackers();
        }else if(level == 2){
        	// exportRunning marks that dialog 3 was shown before; only then is it dismissed, since
        	// Activity.dismissDialog throws for an id never shown.
        	if(outer.exportRunning){
        		outer.dismissDialog(3);
        		outer.showDialog(3);
        	}else{
        		outer.exportRunning = true;
        		outer.showDialog(3);
        	}
        }
	}
}
