/*
 * Shows or hides the activity's progress dialog by message code: 7 shows it, 8 dismisses it, and
 * any other code is ignored. Built without a looper, it runs on the thread that created it.
 */
package com.selnevio.points;

import android.os.Handler;
import android.os.Message;

class GisMessageHandler extends Handler {

    GisMessageHandler(final GisActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 8:
            	activity.progressDialog.dismiss();
                break;

            case 7:
            	activity.progressDialog.show();
            	break;
        }
    }

    final GisActivity activity;
}
