/*
 * Ends the held BxzMainActivity by calling finish() on any click of the view.
 */
package com.ixnora;

import android.view.View;

class ExitButtonListener implements View.OnClickListener {
BxzMainActivity activity;

ExitButtonListener(BxzMainActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
    activity.finish();
}
}
