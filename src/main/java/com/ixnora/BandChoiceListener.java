/*
 * Records the row the user taps in a single-choice dialog into the activity's selectedIndex,
 * without applying it.
 */
package com.ixnora;

import android.content.DialogInterface;

class BandChoiceListener implements DialogInterface.OnClickListener {

    final BandActivity activity;
    BandChoiceListener(BandActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int i) {
        activity.selectedIndex = i;
    }
}
