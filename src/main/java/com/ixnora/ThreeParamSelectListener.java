/*
 * Sets the current three-parameter entry from a pick in dialog 4. choices[which] becomes the
 * stored name, and its DX, DY and DZ are written to the app's default preference file under keys
 * built from ThreeParam and owner.coordType. The label and owner.currentParam are then set to the
 * pick, and dialog 4 is closed.
 */
package com.ixnora;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Map;

//从参数列表选择当前参数
class ThreeParamSelectListener implements DialogInterface.OnClickListener{
	
	/**
	 * 外部实例引用
	 */
	final ThreeParamSet owner;
	
	private final String[] choices;
	
	/**
	 * 构造函数
	 */
	ThreeParamSelectListener(ThreeParamSet owner, String[] choices){
		this.owner=owner;
		this.choices=choices;
	}

	@SuppressWarnings({ "unchecked"})
	public void onClick(DialogInterface arg0, int which){
		String packageName=owner.getPackageName();
		String sharedPreferencesName=packageName + "_preferences";
		SharedPreferences sharedPreferences=owner.getSharedPreferences(sharedPreferencesName,Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor=sharedPreferences.edit();
		
		preferencesEditor.putString("ThreeParam"+owner.coordType,choices[which]);
		
		// Choice 0 has no list row behind it, so its three values are stored as the text "null".
		if (which==0) {
			preferencesEditor.putString("ThreeParam"+owner.coordType+"DX","null");
			preferencesEditor.putString("ThreeParam"+owner.coordType+"DY","null");
			preferencesEditor.putString("ThreeParam"+owner.coordType+"DZ","null");	
		}
		else {
			// Later choices map one place back onto list rows; for example, which 2 reads row 1.
			Map<String, Object> item = (Map<String, Object>) owner.listView.getItemAtPosition(which-1);
    	
			preferencesEditor.putString("ThreeParam"+owner.coordType+"DX",(String)item.get("dx"));
			preferencesEditor.putString("ThreeParam"+owner.coordType+"DY",(String)item.get("dy"));
			preferencesEditor.putString("ThreeParam"+owner.coordType+"DZ",(String)item.get("dz"));	
		}
		
		preferencesEditor.commit();	
							
		owner.currentParamText.setText(choices[which]);					
		owner.currentParam=choices[which];    
		
		owner.dismissDialog(4);
	}
	

}
