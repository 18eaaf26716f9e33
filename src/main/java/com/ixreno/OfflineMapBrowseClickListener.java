/*
 * Opens the file browser with request code 1, after first saving the "SelectOfflineMap" flag as
 * true in the app's shared preferences.
 */
package com.ixreno;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.quabetor.FileBrowser;

class OfflineMapBrowseClickListener implements View.OnClickListener {
	final MapSourceActivity activity;

    OfflineMapBrowseClickListener(MapSourceActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		String packageName = activity.getPackageName();
		String prefsName = (new StringBuilder(String
				.valueOf(packageName))).append("_preferences")
				.toString();
		SharedPreferences mPrefs = activity.getSharedPreferences(
				prefsName, 0);
		SharedPreferences.Editor prefsEditor = mPrefs.edit();

		// commit() writes synchronously, so the flag is stored before the browser activity starts.
		prefsEditor.putBoolean("SelectOfflineMap", true);
		prefsEditor.commit();
		
		Intent intent = new Intent();
		intent.setClass(activity, FileBrowser.class);
		activity.startActivityForResult(intent, 1);

	}
}
