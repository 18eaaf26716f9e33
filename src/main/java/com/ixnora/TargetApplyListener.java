/*
 * Commits the target-datum choice from subModeP, sets its label, and loads the preset target
 * ellipsoid for indexes below 4 or opens dialog 10 otherwise. Unlike the source-datum listener, it
 * never clears isBohaoOpen, so the entered point can be converted again at once.
 */
package com.ixnora;

import android.content.DialogInterface;

class TargetApplyListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    
    TargetApplyListener(CoordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedIndexAlt = activity.subModeP;
        activity.targetCoordValue.setText(activity.getResources().getStringArray(R.array.datums)[activity.subModeP]);
        if (activity.subModeP<4){
            activity.altSemiMajor=activity.semiMajorAxesAlt[activity.subModeP];
            activity.altFlattening=activity.flatteningsAlt[activity.subModeP];
        } else {
            activity.showDialog(10);
        }
    }
}
