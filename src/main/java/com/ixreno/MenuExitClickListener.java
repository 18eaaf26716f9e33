/*
 * Handles the exit menu entry. It starts BxzMainActivity for a result with request code 5, saves
 * isKill as true, stops the service named by activity.serviceIntent and closes the menu popup.
 * MainMapActivity.instance must be set, because it supplies the context and the preferences.
 */
package com.ixreno;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.ixnora.BxzMainActivity;

class MenuExitClickListener implements View.OnClickListener {
MainMapActivity activity;    
MenuExitClickListener(MainMapActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	Intent intent = new Intent();
    intent.setClass(MainMapActivity.instance, BxzMainActivity.class);
    activity.startActivityForResult(intent, 5);
    String prefsName = MainMapActivity.instance.getPackageName()+"_preferences";			
	SharedPreferences sp = MainMapActivity.instance.getSharedPreferences(prefsName, MainMapActivity.instance.MODE_PRIVATE);		  		
	SharedPreferences.Editor editor= sp.edit();
	editor.putBoolean("isKill", true);
	editor.commit();
    activity.stopService(activity.serviceIntent);		    
    activity.menuPopup.dismiss();
}
}
