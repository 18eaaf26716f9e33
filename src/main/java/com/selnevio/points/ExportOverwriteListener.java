/*
 * Yes-button handler of the overwrite prompt. It exports through the confirm listener's activity,
 * using the name and extension captured when the prompt was built rather than the text field's
 * current contents.
 */
package com.selnevio.points;

import android.content.DialogInterface;

class ExportOverwriteListener implements android.content.DialogInterface.OnClickListener {

    ExportOverwriteListener(final ExportConfirmListener confirmListener, final String name, final String extension) {
        super();
        this.confirmListener = confirmListener;
        nameString = name;
        extensionString = extension;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    	confirmListener.activity.exportGisData(nameString, extensionString);
    }

    final ExportConfirmListener confirmListener;
    private final String nameString;
    private final String extensionString;
}
