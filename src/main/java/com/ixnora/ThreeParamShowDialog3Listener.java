/*
 * Opens managed dialog 3 on each click; ThreeParamChoiceListener handles its picks and dismisses
 * it.
 */
package com.ixnora;

import android.view.View;

/**
 * 三参数转换—响应单击选择按钮
 */
class ThreeParamShowDialog3Listener implements View.OnClickListener{

	/**
	 * 外部实例引用
	 */
	final ThreeParamSet owner;
	
	/**
	 * 构造函数
	 * @param owner 外部实例引用
	 */
	ThreeParamShowDialog3Listener(ThreeParamSet owner){
		this.owner=owner;
	}
	
	public void onClick(View arg0) {
		owner.showDialog(3);		
	}

}
