/*
 * Click handler for a TufujisuanActivity view that asks the activity to show the dialog with id 2
 * via showDialog.
 */
package com.ixnora;

import android.view.View;

class ShowSecondDialogListener implements View.OnClickListener {
    final TufujisuanActivity activity;

    ShowSecondDialogListener(TufujisuanActivity activityVar) {
        activity = activityVar;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDialog(2);
    }
}
