/*
 * Applies the pending unitIndex as projectionType and shows the matching Earth_Planet array entry.
 * Labels are recomputed from lastValue only once inputReady is set.
 */
package com.ixnora;

import android.content.DialogInterface;

class ProjectionTypeApplyListener implements DialogInterface.OnClickListener {
    final BandActivity activity;
    ProjectionTypeApplyListener(BandActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int i) {
        activity.projectionType = activity.unitIndex;
        // unitIndex must be a valid index into the Earth_Planet array.
        activity.firstValue.setText(activity.getResources().getStringArray(R.array.Earth_Planet)[activity.unitIndex]);
        if (activity.inputReady) {
            activity.updateLabels(activity.lastValue);
        }
    }
}
