/*
 * No-button handler of ExportConfirmListener's overwrite prompt; its empty click closes the prompt
 * without exporting anything.
 */
package com.selnevio.points;

import android.content.DialogInterface;

class ExportCancelListener implements android.content.DialogInterface.OnClickListener {

    ExportCancelListener(final ExportConfirmListener confirmListener) {
        super();
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
