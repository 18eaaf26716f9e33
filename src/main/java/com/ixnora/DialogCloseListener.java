/*
 * Holds a TuFuFanWeiActivity reference, but its dialog click handler is empty and performs no
 * action when pressed.
 */
package com.ixnora;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {
    final TuFuFanWeiActivity activity;

    DialogCloseListener(TuFuFanWeiActivity activityVar) {
        activity = activityVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
