/*
 * Handles the file-name dialog for exporting the waypoint table named by RouteManager.unusedText.
 * An empty name gets a toast, a name whose .gis file already exists gets a confirm prompt, and any
 * other name is exported at once.
 */
package com.ixnora;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class RouteNewFileListener implements DialogInterface.OnClickListener{
	final RouteManager routeManager;//持有RouteManager的引用
	private final EditText nameInput;
	RouteNewFileListener(RouteManager routeManager,EditText nameInput){
		this.routeManager= routeManager;
		this.nameInput=nameInput;
	}
	public void onClick(DialogInterface dialog,int which){ 
	    	String gpxName=nameInput.getText().toString();
	    	if(nameInput.getText().length()<1)
	    		//如果文件名为空，提示出错，否则继续
	    		Toast.makeText(routeManager.context, "错误!文件名不能为空!", Toast.LENGTH_LONG).show();
	    	else{
	    		// .gis is appended here, so the user types only the base name;
	    		// ConfirmOverwriteListener appends it the same way.
	    		if(routeManager.exportFileExists(gpxName+".gis"))//如果文件已存在，弹出对话框询问
	    	    	new AlertDialog.Builder(routeManager.context).setIcon(android.R.drawable.ic_dialog_info).setTitle(R.string.alarm)
	    	    		.setMessage(R.string.file_exist)    
	    	    		.setPositiveButton(R.string.confirm, new ConfirmOverwriteListener(RouteNewFileListener.this,gpxName))
	    	    		.setNegativeButton(R.string.cancel, new CancelOverwriteListener(RouteNewFileListener.this))
	    	    		.create()
	    	    		.show();
	    		else new WptXmlExporter(routeManager.context).exportToFile(gpxName+".gis", routeManager.unusedText);
	    	}
    }
}
