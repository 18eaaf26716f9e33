/*
 * Forwards a view click to WayPointManager.deleteCheckedWaypoints; the clicked view itself is not
 * used.
 */
package com.ixnora;

import android.view.View;

class ManagerClickListener implements View.OnClickListener {
    final WayPointManager manager;

    ManagerClickListener(WayPointManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.deleteCheckedWaypoints();
    }
}
