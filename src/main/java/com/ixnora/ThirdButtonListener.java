/*
 * Button handler that asks the activity to show its managed dialog with id 3.
 */
package com.ixnora;

import android.view.View;

class ThirdButtonListener implements View.OnClickListener {
    final BanrichaoActivity activity;

    ThirdButtonListener(BanrichaoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showDialog(3);
    }
}
