package com.ixnora;

import android.content.DialogInterface;

class ZonePendingListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    
    ZonePendingListener(CoordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Records the tapped zone; ZoneApplyListener copies it to Multiple.
        activity.subModeN = which;
    }
}
