/*
 * Records the tapped source-datum item in subModeM without applying it; DatumApplyListener commits
 * it on confirm.
 */
package com.ixnora;

import android.content.DialogInterface;

class DatumPendingListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    
    DatumPendingListener(CoordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.subModeM = which;
    }
}
