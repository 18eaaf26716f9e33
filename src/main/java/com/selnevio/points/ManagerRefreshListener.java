/*
 * Click handler whose only action is to call deleteChecked on the point manager.
 */
package com.selnevio.points;

import android.view.View;

class ManagerRefreshListener implements android.view.View.OnClickListener {

    ManagerRefreshListener(final GisPointManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onClick(final View v) {
        manager.deleteChecked();
    }

    final GisPointManager manager;
}
