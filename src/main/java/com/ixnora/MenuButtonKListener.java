/*
 * Handles a click on a BxzMainActivity view by starting SearchPoiActivity from the com.ixreno
 * package through an explicit Intent built from that activity.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

import com.ixreno.SearchPoiActivity;

class MenuButtonKListener implements View.OnClickListener {
BxzMainActivity activity;

MenuButtonKListener(BxzMainActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	Intent intent=new Intent();
    intent.setClass(activity,SearchPoiActivity.class);
    activity.startActivity(intent);
}
}
