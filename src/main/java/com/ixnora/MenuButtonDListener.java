/*
 * Handles a click on a BxzMainActivity view by calling its checkForUpdate, with no activity
 * started here.
 */
package com.ixnora;

import android.view.View;

class MenuButtonDListener implements View.OnClickListener {
BxzMainActivity activity;

MenuButtonDListener(BxzMainActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
    activity.checkForUpdate();
}
}
