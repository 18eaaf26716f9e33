/*
 * Click handler that finishes the point manager activity, removing it from the back stack.
 */
package com.selnevio.points;

import android.view.View;

class ManagerFinishListener implements android.view.View.OnClickListener {

    ManagerFinishListener(final GisPointManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onClick(final View v) {
        manager.finish();
    }

    final GisPointManager manager;
}
