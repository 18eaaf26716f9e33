/*
 * Stores the chosen four-parameter set for the current coordType in the default preferences, shows
 * it on FourParamSet, and closes dialog 4. Keys are "FourParam"+coordType, plus the same prefix
 * with X0, Y0, R and K. Choice 0 writes the literal text "null" to all four. Any other choice
 * copies x0, y0, r and k from a row of FourParamSet's list.
 */
package com.ixnora;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Map;

class ParamSelectListener implements android.content.DialogInterface.OnClickListener{
	final FourParamSet paramSet;
	private final String[] choices;
	ParamSelectListener(FourParamSet paramSet,String[] choices){
		this.paramSet=paramSet;
		this.choices=choices;
		}
	
	public void onClick(DialogInterface dialog, int which) {
		//点击某个按钮后，着一行会被调用
		
		//保存用户选择
		String PACKAGE_NAME = paramSet.getPackageName();
		SharedPreferences mysp=paramSet.getSharedPreferences(PACKAGE_NAME+"_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEdit=mysp.edit();
		prefsEdit.putString("FourParam"+paramSet.coordType, choices[which]);
		
		if(which==0){//第一项：清空参数
			prefsEdit.putString("FourParam"+paramSet.coordType+"X0", "null");
			prefsEdit.putString("FourParam"+paramSet.coordType+"Y0", "null");
			prefsEdit.putString("FourParam"+paramSet.coordType+"R", "null");
			prefsEdit.putString("FourParam"+paramSet.coordType+"K", "null");
		}else{//选的自定义的
			// The offset of one skips choice 0, so choice 3 reads list row 2. A row missing one of
			// the four keys stores null for that key.
			Map<String,String> remap=(Map<String,String>)paramSet.listView.getItemAtPosition(which-1);//转换后的Map
			prefsEdit.putString("FourParam"+paramSet.coordType+"X0", remap.get("x0"));
			prefsEdit.putString("FourParam"+paramSet.coordType+"Y0", remap.get("y0"));
			prefsEdit.putString("FourParam"+paramSet.coordType+"R", remap.get("r"));
			prefsEdit.putString("FourParam"+paramSet.coordType+"K", remap.get("k"));
		}
		// commit writes synchronously, so the new values are in place before the label changes and
		// the dialog closes.
		prefsEdit.commit();
		//更改界面显示
		paramSet.currentParamView.setText(choices[which]);//更改具体是哪一项。
		paramSet.currentParam=choices[which];
		
		//关闭窗口
		paramSet.dismissDialog(4);
	}
}
