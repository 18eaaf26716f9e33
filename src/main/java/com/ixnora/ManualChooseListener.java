/*
 * Handles a pick in dialog 6. A new index becomes coordType as text, with records saved before the
 * change and the list cleared and reloaded after it. Picking the current type only dismisses the
 * dialog.
 */
package com.ixnora;

import android.content.DialogInterface;

class ManualChooseListener implements android.content.DialogInterface.OnClickListener{
	
	final ManualAdaptSet adaptSet;
	
	ManualChooseListener(ManualAdaptSet mas){
		adaptSet = mas;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String selected = String.valueOf(which);
		if(!selected.equals(adaptSet.coordType)){
			adaptSet.saveRecords();
			adaptSet.coordType = selected;
			adaptSet.clearList();
			adaptSet.loadRecords();		
		}
		adaptSet.dismissDialog(6);
	}
}
