/*
 * Handles a click on a BxzMainActivity view by starting MainMapActivity from the com.ixreno
 * package through an explicit Intent from that activity.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

import com.ixreno.MainMapActivity;

class MenuButtonIListener implements View.OnClickListener {
BxzMainActivity activity;

MenuButtonIListener(BxzMainActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	Intent intent=new Intent();
    intent.setClass(activity,MainMapActivity.class);
    activity.startActivity(intent);
}
}
