/*
 * Handles a click on a BxzMainActivity view by starting the Wild activity through an explicit
 * Intent from that activity.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

class MenuButtonBListener implements View.OnClickListener {
BxzMainActivity activity;

MenuButtonBListener(BxzMainActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	Intent intent=new Intent();
    intent.setClass(activity,Wild.class);
    activity.startActivity(intent);
}
}
