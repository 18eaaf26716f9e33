/*
 * Handles a pick in target dialog 7. It saves the chosen name under "ManualAdapt" plus coordType
 * in the default shared preferences, together with that row's dx, dy and dz. It then shows and
 * records the choice and dismisses the dialog.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Map;

class ManualSelectTargetListener implements android.content.DialogInterface.OnClickListener{
	final ManualAdaptSet adaptSet;
	private final String[] targetNames;
	
	ManualSelectTargetListener(ManualAdaptSet mas, String[] targets){
		adaptSet = mas;
		targetNames = targets;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String preferencesName = adaptSet.getPackageName() + "_preferences";
		SharedPreferences prefs = adaptSet.getSharedPreferences(preferencesName, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("ManualAdapt" + adaptSet.coordType, targetNames[which]);
		// Index 0 sets the three offsets to the text "null". Any other index searches for the
		// first row whose title equals the chosen name. If no row matches, no DX, DY or DZ keys
		// are written and their earlier values stay.
		if(which != 0)
		{
			// The ListView's adapter rows are searched in order, and break stops at the first
			// match.
			for(int temp=0; temp<adaptSet.listView.getCount(); temp++){
				Map<String,Object> item = (Map<String,Object>)adaptSet.listView.getItemAtPosition(temp);
				if(item.get("title").equals(targetNames[which])){
					editor.putString("ManualAdapt" + adaptSet.coordType + "DX", (String)item.get("dx"));
					editor.putString("ManualAdapt" + adaptSet.coordType + "DY",(String)item.get("dy"));
					editor.putString("ManualAdapt" + adaptSet.coordType + "DZ",(String)item.get("dz"));
					break;
				}
			}
		}
		else{
			editor.putString("ManualAdapt" + adaptSet.coordType + "DX", "null");
			editor.putString("ManualAdapt" + adaptSet.coordType + "DY","null");
			editor.putString("ManualAdapt" + adaptSet.coordType + "DZ","null");
		}
		editor.commit();
		adaptSet.selectedParamText.setText(targetNames[which]);
		adaptSet.selectedParam = targetNames[which];
		adaptSet.dismissDialog(7);
	}
}
