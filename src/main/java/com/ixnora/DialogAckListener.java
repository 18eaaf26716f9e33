/*
 * Button handler for a TufujisuanActivity dialog; its onClick is empty, so a click runs no code of
 * its own.
 */
package com.ixnora;

import android.content.DialogInterface;

class DialogAckListener implements DialogInterface.OnClickListener {
    final TufujisuanActivity activity;

    DialogAckListener(TufujisuanActivity activityVar) {
        activity = activityVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
