/*
 * Empty dialog click handler for TufujisuanActivity; the activity is kept, yet a click performs no
 * action in this class.
 */
package com.ixnora;

import android.content.DialogInterface;

class DialogSkipListener implements DialogInterface.OnClickListener {
    final TufujisuanActivity activity;

    DialogSkipListener(TufujisuanActivity activityVar) {
        activity = activityVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
