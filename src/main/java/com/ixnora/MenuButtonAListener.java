/*
 * Handles a click on a BxzMainActivity view by starting ToolsActivity through an explicit Intent
 * built from that activity.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

class MenuButtonAListener implements View.OnClickListener {
BxzMainActivity activity;

MenuButtonAListener(BxzMainActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	Intent intent=new Intent();
    intent.setClass(activity,ToolsActivity.class);
    activity.startActivity(intent);
}
}
