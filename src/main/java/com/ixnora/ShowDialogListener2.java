/*
 * Lets a dialog button open another dialog by asking the owning DetailActivity to show its managed
 * dialog.
 */
package com.ixnora;

import android.content.DialogInterface;

/**
 * 点击后显示编号为 1 的对话框
 */
class ShowDialogListener2 implements android.content.DialogInterface.OnClickListener{
	final DetailActivity activity;
	ShowDialogListener2(DetailActivity activity){
		this.activity=activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.showDialog(1);
	}
}
