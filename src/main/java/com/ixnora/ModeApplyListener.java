/*
 * Commits subModeO, recorded by ModePendingListener, as selectedSpheroid, which picks the form
 * ConvertClickListener shows, and updates the SourceCoord label; nothing is recomputed until the
 * next conversion click.
 */
package com.ixnora;

import android.content.DialogInterface;

class ModeApplyListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    
    ModeApplyListener(CoordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedSpheroid = activity.subModeO;
        activity.SourceCoord.setText(activity.getResources().getStringArray(R.array.coordtypes)[activity.subModeO]);
    }
}
