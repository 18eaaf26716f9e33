package com.ixnora;

import android.content.DialogInterface;

/**
 * A dialog click handler that ignores both the dialog and the button index; it stores the given
 * WayPointManager and nothing else.
 */
class CloseAddDialogListener implements DialogInterface.OnClickListener {
    final WayPointManager manager;

    CloseAddDialogListener(WayPointManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
    }
}
