/*
 * Records the tapped target-datum index in subModeP; TargetApplyListener commits it when the
 * dialog is confirmed.
 */
package com.ixnora;

import android.content.DialogInterface;

class TargetPendingListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    
    TargetPendingListener(CoordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.subModeP = which;
    }
}
