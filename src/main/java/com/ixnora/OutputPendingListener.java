/*
 * Records the tapped item index in subModeQ; OutputApplyListener copies it into selectedProjection
 * when the dialog is confirmed.
 */
package com.ixnora;

import android.content.DialogInterface;

class OutputPendingListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    
    OutputPendingListener(CoordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.subModeQ = which;
    }
}
