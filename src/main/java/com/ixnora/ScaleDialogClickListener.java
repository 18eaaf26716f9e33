/*
 * Opens the scale dialog that matches the stored setting: the int under "Bilichi" in the "Bilichi"
 * preferences (mode 0 is MODE_PRIVATE) selects a dialog id.
 */
package com.ixnora;

import android.content.SharedPreferences;
import android.view.View;

 class ScaleDialogClickListener implements View.OnClickListener {
	 
final  XianglintuhaoActivity activity;
	
	ScaleDialogClickListener (XianglintuhaoActivity act) {
		
		this.activity = act;
		
	}

	@Override
	public void onClick(View v) {
		SharedPreferences setscale = activity.getSharedPreferences("Bilichi", 0);
		// Defaults to 4 when nothing is stored, which opens dialog 6. Each value 0..7 maps to
		// dialog id value+2; any other value opens nothing.
		int s = setscale.getInt("Bilichi", 4);
		
		if (s==0){
			activity.showDialog(2);
		}
		else if (s==1){
			activity.showDialog(3);
		}
		else if (s==2){
			activity.showDialog(4);
		}
		else if (s==3){
			activity.showDialog(5);
		}
		else if (s==4){
			activity.showDialog(6);
		}
		else if (s==5){
			activity.showDialog(7);
		}
		else if (s==6){
			activity.showDialog(8);
		}
		else if (s==7){
			activity.showDialog(9);
		}
		
	}
}
