/*
 * Opens the add dialog that matches ManualAdaptSet.coordFormat: 0 opens 3, 1 opens 4, 2 opens 5, 3
 * opens 2 and 4 opens 1. Any other value opens nothing.
 */
package com.ixnora;

import android.view.View;

class ManualAdaptDialogListener implements View.OnClickListener{
	
    final ManualAdaptSet adaptSet;
	
	ManualAdaptDialogListener(ManualAdaptSet mas){
		adaptSet = mas;
	}
	
	public void onClick(View v) {
		switch(adaptSet.coordFormat){
			case 0:	adaptSet.showDialog(3);	break;
			case 1: adaptSet.showDialog(4);	break;
			case 2: adaptSet.showDialog(5); break;
			case 3: adaptSet.showDialog(2);	break;
			case 4: adaptSet.showDialog(1);	break;
			default:break;
		}
	}
}
