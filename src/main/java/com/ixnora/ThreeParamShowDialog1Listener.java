/*
 * Button listener that opens the ThreeParamSet activity's managed dialog with id 1 on each click.
 */
package com.ixnora;

import android.view.View;

/**
 * 三参数转换—响应按钮，显示对话框1
 */
class ThreeParamShowDialog1Listener implements View.OnClickListener{

	/**
	 * 外部实例引用
	 */
	final ThreeParamSet owner;
	
	/**
	 * 构造函数
	 * @param owner 外部实例引用
	 */
	ThreeParamShowDialog1Listener(ThreeParamSet owner){
		this.owner=owner;
	}
	
	public void onClick(View arg0) {
		owner.showDialog(1);		
	}

}
