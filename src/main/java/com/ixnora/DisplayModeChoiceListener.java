/*
 * Records the chosen list index in the activity's displayFormat; nothing goes to preferences here,
 * as DisplayModeSaveListener does that.
 */
package com.ixnora;

import android.content.DialogInterface;

class DisplayModeChoiceListener implements DialogInterface.OnClickListener {
    final TufujisuanActivity activity;

    DisplayModeChoiceListener(TufujisuanActivity activityVar) {
        activity = activityVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.displayFormat = which;
    }
}
