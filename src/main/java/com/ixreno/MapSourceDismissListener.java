/*
 * Dialog button handler with an empty body; clicking the button only triggers the dialog's
 * standard automatic dismissal.
 */
package com.ixreno;

import android.content.DialogInterface;

class MapSourceDismissListener implements DialogInterface.OnClickListener {
	final MapSourceActivity activity;

    MapSourceDismissListener(MapSourceActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {	
		
	}
}
