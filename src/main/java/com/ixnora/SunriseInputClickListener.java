/*
 * Opens the Sunrise activity's managed dialog with id 0 through showDialog on each click.
 */
package com.ixnora;

import android.view.View;

/**
 * 显示输入对话框的监听器
 */
class SunriseInputClickListener implements View.OnClickListener{
	
	/**
	 * 外部实例引用
	 */
	final Sunrise owner;
	
	/**
	 * 构造函数
	 * @param owner 外部实例引用
	 */
	SunriseInputClickListener(Sunrise owner){
		this.owner=owner;
	}
	
	public void onClick(View v){
		owner.showDialog(0);
	}


}
