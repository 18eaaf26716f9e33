/*
 * Button handler that asks the activity to show its managed dialog with id 1.
 */
package com.ixnora;

import android.view.View;

class FirstButtonListener implements View.OnClickListener {
    final BanrichaoActivity activity;

    FirstButtonListener(BanrichaoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showDialog(1);
    }
}
