/*
 * Dialog button handler whose onClick takes no action; it only holds the WayPointManager passed
 * in.
 */
package com.ixnora;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final WayPointManager manager;

    CancelDialogListener(WayPointManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
    }
}
