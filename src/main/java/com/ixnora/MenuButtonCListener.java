/*
 * Handles a click on a BxzMainActivity view by starting CoordTransmitActivity through an explicit
 * Intent built from that activity.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

class MenuButtonCListener implements View.OnClickListener {
BxzMainActivity activity;

MenuButtonCListener(BxzMainActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	Intent intent=new Intent();
    intent.setClass(activity,CoordTransmitActivity.class);
    activity.startActivity(intent);
}
}
