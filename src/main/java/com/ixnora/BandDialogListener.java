/*
 * Applies a band-dialog choice to BandActivity: selectedIndex becomes dialogMode, and the matching
 * name from the bands array is shown in secondValue.
 */
package com.ixnora;

import android.content.DialogInterface;

class BandDialogListener implements DialogInterface.OnClickListener{
	final BandActivity bandActivity;//持有BandActivity的引用
	BandDialogListener(BandActivity bandActivity){
		this.bandActivity= bandActivity;
	}
	public void onClick(DialogInterface dialog, int which) {
		int diMode=bandActivity.dialogMode;
		bandActivity.dialogMode=bandActivity.selectedIndex;
		// Only a different band clears the longitude prompt, the ready flag and both result
		// labels; picking the same band again keeps them.
		if(diMode!=bandActivity.dialogMode){
			bandActivity.thirdValue.setText("请输入经度值");
			bandActivity.inputReady = false;
			bandActivity.nLabel.setText("");
			bandActivity.l0Label.setText("");
		}
		bandActivity.secondValue.setText(bandActivity.getResources().getStringArray(R.array.bands)[bandActivity.selectedIndex]);
        
    }
}
