/*
 * Button handler for a dialog that does nothing when pressed; it keeps only a reference to the
 * WayPointManager it received.
 */
package com.ixnora;

import android.content.DialogInterface;

class DismissAddDecimalListener implements DialogInterface.OnClickListener {
    final WayPointManager manager;

    DismissAddDecimalListener(WayPointManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
    }
}
