/*
 * Records the tapped source-type index in subModeL; SourceTypeApplyListener copies it into
 * inputMode when the dialog is confirmed.
 */
package com.ixnora;

import android.content.DialogInterface;

class SourceTypePendingListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    
    SourceTypePendingListener(CoordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.subModeL = which;
    }
}
