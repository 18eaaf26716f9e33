/*
 * Records the tapped item index in subModeO; ModeApplyListener copies it into selectedSpheroid
 * when the dialog is confirmed.
 */
package com.ixnora;

import android.content.DialogInterface;

class ModePendingListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    
    ModePendingListener(CoordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.subModeO = which;
    }
}
