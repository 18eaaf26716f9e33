/*
 * Handles a click on a BxzMainActivity view by starting UserAddressBook through an explicit Intent
 * built from that activity.
 */
package com.ixnora;

import android.content.Intent;
import android.view.View;

class MenuButtonFListener implements View.OnClickListener {
BxzMainActivity activity;

MenuButtonFListener(BxzMainActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
	Intent intent=new Intent();
    intent.setClass(activity,UserAddressBook.class);
    activity.startActivity(intent);
}
}
