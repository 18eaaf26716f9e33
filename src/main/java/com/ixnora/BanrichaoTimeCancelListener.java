/*
 * Dialog button handler that does nothing on click; the stored activity reference is not read in
 * this class.
 */
package com.ixnora;

import android.content.DialogInterface;

class BanrichaoTimeCancelListener implements DialogInterface.OnClickListener {
    final BanrichaoActivity activity;

    BanrichaoTimeCancelListener(BanrichaoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int i) {
    }
}
