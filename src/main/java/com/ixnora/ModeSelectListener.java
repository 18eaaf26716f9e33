/*
 * Stores the index of the tapped ratio item in the activity's selectedRatio, which
 * ModeSaveListener reads when saving.
 */
package com.ixnora;

import android.content.DialogInterface;

class ModeSelectListener implements DialogInterface.OnClickListener {
	final XianglintuhaoActivity activity;
	
	ModeSelectListener(XianglintuhaoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		    activity.selectedRatio = which;
	}
}
