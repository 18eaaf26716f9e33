/*
 * Dialog click handler that keeps a GisActivity reference but does nothing on click, so choosing
 * it changes no preference or label.
 */
package com.selnevio.points;

import android.content.DialogInterface;

class CancelDataSourceListener implements android.content.DialogInterface.OnClickListener {

    CancelDataSourceListener(final GisActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }

    final GisActivity activity;
}
