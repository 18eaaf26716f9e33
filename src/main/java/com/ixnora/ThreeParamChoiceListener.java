/*
 * Handles a pick in dialog 3: the index, turned into a string, is compared with owner.coordType,
 * and the list is reloaded only when it differs.
 */
package com.ixnora;

import android.content.DialogInterface;

/**
 * 三参数转换—选择项监听器
 */
class ThreeParamChoiceListener implements DialogInterface.OnClickListener{
	/**
	 * 外部实例引用
	 */
	final ThreeParamSet owner;
	
	/**
	 * 构造函数
	 * @param owner 外部实例引用
	 */
	ThreeParamChoiceListener(ThreeParamSet owner){
		this.owner=owner;
	}

	public void onClick(DialogInterface arg0, int newChoice){
		String string_newChoice=String.valueOf(newChoice);
		if(!(string_newChoice.equals(owner.coordType))){
			//当选择项发生变化时执行
			owner.saveParams();		
			owner.coordType=string_newChoice;
			owner.clearItems();
			owner.loadParams();	      
		}
		owner.dismissDialog(3);
	}

}
