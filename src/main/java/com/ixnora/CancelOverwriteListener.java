/*
 * Negative button of the overwrite prompt; its empty handler writes nothing, so the existing file
 * stays as it is while the dialog closes.
 */
package com.ixnora;

import android.content.DialogInterface;

class CancelOverwriteListener implements DialogInterface.OnClickListener{
	final RouteNewFileListener listener;//持有文件名输入监听器的引用
	CancelOverwriteListener(RouteNewFileListener listener){
		this.listener= listener;
	}
	public void onClick(DialogInterface dialog,int which){
    }
}
