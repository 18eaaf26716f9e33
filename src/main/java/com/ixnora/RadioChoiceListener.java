/*
 * Keeps the selected radio index in currentScale; it reaches preferences and labels only when
 * PreferenceSaveListener runs.
 */
package com.ixnora;

import android.content.DialogInterface;

class RadioChoiceListener implements DialogInterface.OnClickListener {
    final TuFuFanWeiActivity activity;

    RadioChoiceListener(TuFuFanWeiActivity activityVar) {
        activity = activityVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.currentScale = which;
    }
}
