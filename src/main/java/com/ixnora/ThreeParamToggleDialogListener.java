/*
 * Shows managed dialog 4 on each click. After the first showing, the owner's editing flag makes
 * later clicks remove and rebuild the dialog, so its contents are created fresh.
 */
package com.ixnora;

import android.view.View;

//显示选择当前参数的对话框，已创建过则重新创建
class ThreeParamToggleDialogListener implements View.OnClickListener{

	/**
	 * 外部实例引用
	 */
	final ThreeParamSet owner;
	
	/**
	 * 构造函数
	 * @param owner 外部实例引用
	 */
	ThreeParamToggleDialogListener(ThreeParamSet owner){
		this.owner=owner;
	}
	
	public void onClick(View v){
		if(!owner.editing){
			owner.showDialog(4);
			owner.editing=true;
		}
		else{
			owner.removeDialog(4);
			owner.showDialog(4);
		}
	}
	
}
