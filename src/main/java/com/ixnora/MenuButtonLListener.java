/*
 * Handles a click on a BxzMainActivity view by starting the Compass activity through an explicit
 * Intent from that activity.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

class MenuButtonLListener implements View.OnClickListener {
BxzMainActivity activity;

MenuButtonLListener(BxzMainActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	Intent intent=new Intent();
    intent.setClass(activity,Compass.class);
    activity.startActivity(intent);
}
}
