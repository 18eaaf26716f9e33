/*
 * Dialog click handler holding the point manager whose click is empty, so the list row and its
 * stored title stay as they were.
 */
package com.selnevio.points;

import android.content.DialogInterface;

class CancelRenameListener implements android.content.DialogInterface.OnClickListener {

    CancelRenameListener(final GisPointManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }

    final GisPointManager manager;
}
