/*
 * Click handler for a TufujisuanActivity view that asks the activity to show the dialog with id 1
 * via showDialog.
 */
package com.ixnora;

import android.view.View;

class ShowFirstDialogListener implements View.OnClickListener {
    final TufujisuanActivity activity;

    ShowFirstDialogListener(TufujisuanActivity activityVar) {
        activity = activityVar;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDialog(1);
    }
}
