package com.ixnora;

import android.content.DialogInterface;

//输入对话框取消按钮监听器
class SunriseInputCancelListener implements DialogInterface.OnClickListener{
	
	/**
	 * 外部类实例
	 */
	final Sunrise owner;	
	
	/**
	 * 构造函数
	 * @param owner 外部类实例
	 */
	SunriseInputCancelListener(Sunrise owner){
		this.owner=owner;
	}

	/**
	 * Cancelling leaves latitude, longitude and the displayed values unchanged.
	 */
	public void onClick(DialogInterface dialog, int which){
		//do nothing here......
	}
	
}
