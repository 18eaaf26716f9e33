/*
 * Dialog click handler with an empty body: choosing it saves no record and draws no marker, so the
 * point goes unrecorded.
 */
package com.selnevio.points;

import android.content.DialogInterface;

class CancelAddPointListener implements android.content.DialogInterface.OnClickListener {

    CancelAddPointListener(final PointRecorder records) {
        super();
        this.records = records;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }

    final PointRecorder records;
}
