/*
 * Handles the cancel button of the three-parameter choice dialog; its click handler takes no
 * action and only keeps the ThreeParamSet reference.
 */
package com.ixnora;

import android.content.DialogInterface;

/**
 * 三参数转换—取消选择的监听器
 */
class ThreeParamChoiceCancelListener implements DialogInterface.OnClickListener{
	/**
	 * 外部实例引用
	 */
	final ThreeParamSet owner;
	
	/**
	 * 构造函数
	 * @param owner 外部实例引用
	 */
	ThreeParamChoiceCancelListener(ThreeParamSet owner){
		this.owner=owner;
	}

	public void onClick(DialogInterface arg0, int which){
		        
	}

}
