/*
 * Handles a click on a BxzMainActivity view by starting DetailActivity through an explicit Intent
 * built from that activity.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

class MenuButtonJListener implements View.OnClickListener {
BxzMainActivity activity;

MenuButtonJListener(BxzMainActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	Intent intent=new Intent();
    intent.setClass(activity,DetailActivity.class);
    activity.startActivity(intent);
}
}
