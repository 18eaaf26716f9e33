/*
 * Button listener that calls owner.removeChecked on each click; ThreeParamSet decides which rows
 * that affects.
 */
package com.ixnora;

import android.view.View;

/**
 * 三参数转换—响应按钮，移除选中的条目
 */
class ThreeParamComputeListener implements View.OnClickListener{

	/**
	 * 外部实例引用
	 */
	final ThreeParamSet owner;
	
	/**
	 * 构造函数
	 * @param owner 外部实例引用
	 */
	ThreeParamComputeListener(ThreeParamSet owner){
		this.owner=owner;
	}
	
    public void onClick(View arg0) {
		owner.removeChecked();        		
    }
}
