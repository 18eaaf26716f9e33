/*
 * Handles a pick in FourParamSet's type list. The chosen index becomes coordType as a string. Only
 * when it differs from the current type is the list saved, cleared and reloaded for it. Dialog 3
 * is then closed either way.
 */
package com.ixnora;

import android.content.DialogInterface;

class ParamChoiceListener implements android.content.DialogInterface.OnClickListener{
	final FourParamSet paramSet;
	ParamChoiceListener(FourParamSet paramSet){
		this.paramSet=paramSet;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	//点击某个按钮后，着一行会被调用
		
		//改变列表中椭球种类
		String s=String.valueOf(which);
		if(!(s.equals(paramSet.coordType))){
			paramSet.saveAll();
			paramSet.coordType=s;
			paramSet.clearList();
			paramSet.reloadList();
		}
		//关闭窗口
		paramSet.dismissDialog(3);
		
	}
}
