/*
 * Handles the cancel button of the selection dialog; it takes no action and only keeps the
 * ThreeParamSet reference.
 */
package com.ixnora;

import android.content.DialogInterface;

/**
 * 取消选择
 */
class ThreeParamSelectCancelListener implements DialogInterface.OnClickListener{

	/**
	 * 外部实例引用
	 */
	final ThreeParamSet owner;
	
	/**
	 * 构造函数
	 * @param owner 外部实例引用
	 */
	ThreeParamSelectCancelListener(ThreeParamSet owner){
		this.owner=owner;
	}

	public void onClick(DialogInterface arg0, int arg1) {

	}

}
