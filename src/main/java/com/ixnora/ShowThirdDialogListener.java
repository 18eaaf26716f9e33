/*
 * Click handler for a TufujisuanActivity view that asks the activity to show the dialog with id 3
 * via showDialog.
 */
package com.ixnora;

import android.view.View;

class ShowThirdDialogListener implements View.OnClickListener {
    final TufujisuanActivity activity;

    ShowThirdDialogListener(TufujisuanActivity activityVar) {
        activity = activityVar;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDialog(3);
    }
}
