/*
 * Click handler that opens the Setting activity through the static main activity instance, then
 * closes the menu popup.
 */
package com.ixreno;

import android.content.Intent;
import android.view.View;

import com.ixnora.Setting;

class SettingClickListener implements View.OnClickListener {    

MainMapActivity activity;    

SettingClickListener(MainMapActivity activity){
    this.activity=activity;
}

public void onClick(View v) {
	Intent intent=new Intent();
    intent.setClass(MainMapActivity.instance,Setting.class);
    MainMapActivity.instance.startActivity(intent);	
    // The popup is dismissed after startActivity, through the stored activity's reference.
    activity.menuPopup.dismiss();
}
}
