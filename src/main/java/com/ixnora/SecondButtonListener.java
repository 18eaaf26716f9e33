/*
 * Button handler that asks the activity to show its managed dialog with id 2.
 */
package com.ixnora;

import android.view.View;

class SecondButtonListener implements View.OnClickListener {
    final BanrichaoActivity activity;

    SecondButtonListener(BanrichaoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showDialog(2);
    }
}
