/*
 * Handles a dialog button for a SevenParamSet screen; its click handler takes no action and only
 * keeps the owner reference.
 */
package com.ixnora;

import android.content.DialogInterface;

class SevenParamAddCancelListener implements DialogInterface.OnClickListener{

	/**
	 * 外部实例引用
	 */
	final SevenParamSet owner;
	
	/**
	 * 构造函数
	 * @param owner 外部实例引用
	 */
	SevenParamAddCancelListener(SevenParamSet owner){
		this.owner=owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
