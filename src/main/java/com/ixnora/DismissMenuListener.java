/*
 * A dialog listener whose onClick has no body; it holds the WayPointManager passed to its
 * constructor.
 */
package com.ixnora;

import android.content.DialogInterface;

class DismissMenuListener implements DialogInterface.OnClickListener {
    final WayPointManager manager;

    DismissMenuListener(WayPointManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
    }
}
