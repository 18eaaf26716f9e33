/*
 * Click listener that sets the SelectTracker preference flag, then opens FileBrowser with request
 * code 1, under which its result returns to the owner.
 */
package com.ixreno;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.quabetor.FileBrowser;

//轨迹管理监听器
class SelectTrackerFileListener implements View.OnClickListener {
	final TrackerRecord outer;

	SelectTrackerFileListener(TrackerRecord outer){
		this.outer = outer;
	}

	@Override
    public void onClick(View v) {
		final String sp_name = outer.getPackageName() + "_preferences";
    	SharedPreferences.Editor editor = outer.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit();
        editor.putBoolean("SelectTracker", true);
        // commit stores the flag synchronously before the browser starts.
        editor.commit();
        final Intent intent = new Intent();
        intent.setClass(outer, FileBrowser.class);
        outer.startActivityForResult(intent, 1);
	}
}
