/*
 * Dialog button handler for TuFuFanWeiActivity with an empty onClick, so the click itself runs no
 * code here.
 */
package com.ixnora;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {
    final TuFuFanWeiActivity activity;

    DialogNoOpListener(TuFuFanWeiActivity activityVar) {
        activity = activityVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
