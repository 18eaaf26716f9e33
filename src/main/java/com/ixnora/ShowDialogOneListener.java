/*
 * Click handler for a TuFuFanWeiActivity view that asks the activity to show the dialog with id 1
 * via showDialog.
 */
package com.ixnora;

import android.view.View;

class ShowDialogOneListener implements View.OnClickListener {
    final TuFuFanWeiActivity activity;

    ShowDialogOneListener(TuFuFanWeiActivity activityVar) {
        activity = activityVar;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDialog(1);
    }
}
