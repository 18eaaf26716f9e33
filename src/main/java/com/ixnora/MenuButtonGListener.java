/*
 * Handles a click on a BxzMainActivity view by starting the About activity through an explicit
 * Intent from that activity.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

class MenuButtonGListener implements View.OnClickListener {
BxzMainActivity activity;

MenuButtonGListener(BxzMainActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	Intent intent=new Intent();
    intent.setClass(activity,About.class);
    activity.startActivity(intent);
}
}
