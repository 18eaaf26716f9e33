/*
 * Dialog click listener with an empty onClick; the constructor stores the WayPointManager and no
 * other state exists.
 */
package com.ixnora;

import android.content.DialogInterface;

class DismissBandListener implements DialogInterface.OnClickListener {
    final WayPointManager manager;

    DismissBandListener(WayPointManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
    }
}
