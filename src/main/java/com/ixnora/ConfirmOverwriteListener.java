/*
 * Positive button of the overwrite prompt: runs the same export as the no-conflict path, for the
 * confirmed name plus .gis and the table in unusedText.
 */
package com.ixnora;

import android.content.DialogInterface;

class ConfirmOverwriteListener implements DialogInterface.OnClickListener{
	final RouteNewFileListener listener;//持有文件名输入监听器的引用
	/**
	 * Base name typed by the user, without the .gis suffix that is added at export.
	 */
	private final String fileName;
	ConfirmOverwriteListener(RouteNewFileListener listener,String fileName){
		this.listener= listener;
		this.fileName=fileName;
	}
	public void onClick(DialogInterface dialog,int which){
		new WptXmlExporter(listener.routeManager.context).exportToFile(fileName+".gis", listener.routeManager.unusedText);
    }
}
