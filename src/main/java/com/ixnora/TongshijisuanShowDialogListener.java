/*
 * Button listener that opens the TongshijisuanActivity's managed dialog with id 1 through
 * showDialog on each click.
 */
package com.ixnora;

import android.view.View;

/**
 * 显示对话框1的监听器
 */
class TongshijisuanShowDialogListener implements View.OnClickListener{

	/**
	 * 外部实例引用
	 */
	final TongshijisuanActivity owner;
	
	/**
	 * 构造函数<br/>
	 * @param owner 外部实例引用
	 */
	TongshijisuanShowDialogListener(TongshijisuanActivity owner){
		this.owner=owner;
	}
	
	public void onClick(View v){			
		owner.showDialog(1);
	}
	
}
