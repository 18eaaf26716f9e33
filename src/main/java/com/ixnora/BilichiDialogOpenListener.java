/*
 * Reads a stored integer from the "Bilichi" preferences on each view click and opens the activity
 * dialog whose id is that integer plus two.
 */
package com.ixnora;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class BilichiDialogOpenListener implements View.OnClickListener{
	
	final TuFuFanWeiActivity activity;
	
	BilichiDialogOpenListener(TuFuFanWeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences Bilichi = activity.getSharedPreferences("Bilichi", Context.MODE_PRIVATE); 
		// With no saved value the default 4 opens dialog 6; any value outside 0 to 7 matches no
		// branch, so no dialog opens.
		int n = Bilichi.getInt("Bilichi", 4); 
		if (n == 0) {
			activity.showDialog(2);
	     }  
	     else if (n == 1){
			 activity.showDialog(3);
	     }  
	     else if (n == 2){
	    	 activity.showDialog(4); 
	     } 
	     else if (n == 3){
	    	 activity.showDialog(5); 
	     } 
	     else if (n == 4){
	    	 activity.showDialog(6); 
	     }
	     else if (n == 5){
	    	 activity.showDialog(7); 
	     }
	     else if (n == 6){
	    	 activity.showDialog(8); 
	     } 
	     else if (n == 7){
	    	 activity.showDialog(9); 
	     } 
	}
}
