package com.ixnora;

import android.content.DialogInterface;

class NoOpListener1 implements DialogInterface.OnClickListener {
    final BanrichaoActivity activity;

    NoOpListener1(BanrichaoActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty handler; it changes no activity state for any button index.
     */
    public void onClick(DialogInterface dialog, int i) {
    }
}
