/*
 * Opens one of WayPointManager's dialogs when a view is clicked, choosing it from the manager's
 * positionTypeIndex.
 */
package com.ixnora;

import android.view.View;

class AddWaypointDialogOpener implements View.OnClickListener {
    /**
     * positionTypeIndex is read on every click, so a change to it after construction picks the
     * dialog for the new index.
     */
    final WayPointManager manager;

    AddWaypointDialogOpener(WayPointManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // Dialog ids do not follow index order, e.g. index 3 opens dialog 2; indices outside 0 to
        // 5 open nothing.
        switch (manager.positionTypeIndex) {
            case 0:
                manager.showDialog(3);
                break;
            case 1:
                manager.showDialog(4);
                break;
            case 2:
                manager.showDialog(5);
                break;
            case 3:
                manager.showDialog(2);
                break;
            case 4:
                manager.showDialog(1);
                break;
            case 5:
                manager.showDialog(13);
                break;
        }
    }
}
