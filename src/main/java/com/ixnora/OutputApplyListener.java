/*
 * Commits subModeQ as selectedProjection, which picks the angle format ConvertClickListener uses
 * for B/L output, and sets the Zone1 label from the zones array.
 */
package com.ixnora;

import android.content.DialogInterface;

class OutputApplyListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    
    OutputApplyListener(CoordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedProjection = activity.subModeQ;
        activity.Zone1.setText(activity.getResources().getStringArray(R.array.zones)[activity.subModeQ]);
    }
}
