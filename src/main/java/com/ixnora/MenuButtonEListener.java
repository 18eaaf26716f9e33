/*
 * Handles a click on a BxzMainActivity view by starting the CZZX activity through an explicit
 * Intent from that activity.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

class MenuButtonEListener implements View.OnClickListener {
BxzMainActivity activity;

MenuButtonEListener(BxzMainActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	Intent intent=new Intent();
    intent.setClass(activity,CZZX.class);
    activity.startActivity(intent);
}
}
