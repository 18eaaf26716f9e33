/*
 * Empty dialog button handler: onClick ignores its arguments, and the only state is the
 * WayPointManager given at construction.
 */
package com.ixnora;

import android.content.DialogInterface;

class DismissEditListener implements DialogInterface.OnClickListener {
    final WayPointManager manager;

    DismissEditListener(WayPointManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
    }
}
