/*
 * Handles a click on a BxzMainActivity view by starting the Setting activity through an explicit
 * Intent from that activity.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

class MenuButtonHListener implements View.OnClickListener {
BxzMainActivity activity;

MenuButtonHListener(BxzMainActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	Intent intent=new Intent();
    intent.setClass(activity,Setting.class);
    activity.startActivity(intent);
}
}
