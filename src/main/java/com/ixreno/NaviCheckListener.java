/*
 * Checkbox handler that shows or hides the navigation panel and stores the choice under "Navi" in
 * the MapSet preferences.
 */
package com.ixreno;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

class NaviCheckListener implements View.OnClickListener {
MainMapActivity activity;    
NaviCheckListener(MainMapActivity activity){
    this.activity=activity;
}
public void onClick(View v){
	
	activity.naviEnabled = ((CheckBox)v).isChecked();

	if (activity.naviEnabled){
		activity.naviView.setVisibility(View.VISIBLE);

 		// When enabling with a key state of 0 and no activation, the activation dialog is shown;
 		// the panel is made visible either way.
 		if (activity.keyState == 0){
 			if (activity.isActivated() == false){
 				activity.showActivateDialog();
 			}
 		}

	}else{
		// INVISIBLE keeps the panel's space in the layout.
		activity.naviView.setVisibility(View.INVISIBLE);
	}
	SharedPreferences.Editor editor=activity.getSharedPreferences("MapSet", Context.MODE_PRIVATE).edit();
	editor.putBoolean("Navi", activity.naviEnabled);
	editor.commit();
}
}
