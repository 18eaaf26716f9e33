/*
 * Saves the route picked in dialog 4 to the app's default preferences under keys suffixed with
 * coordType, then shows it and closes the dialog. Position 0 writes a fixed table name; every
 * later position takes its table from a routeList row.
 */
package com.ixnora;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Map;

class CurrentRouteSelectListener implements DialogInterface.OnClickListener{
	final RouteManager routeManager;//持有RouteManager的引用
	private final String[] items;
	CurrentRouteSelectListener(RouteManager routeManager,String[] items){
		this.routeManager= routeManager;
		this.items=items;
	}
	public void onClick(DialogInterface dialog,int which){
    	String prefName = routeManager.getPackageName()+"_preferences";
		SharedPreferences mPerferences = routeManager.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPerferences.edit();
		editor.putString("Route"+routeManager.coordType, items[which]);
    	if(which>0){
    	// Position 0 has no list row, so position which reads row which-1; for example, which 2
    	// reads row 1, and a time of 1700 gives table WP1700.
    	Map<String, String> item=(Map<String, String>) routeManager.routeList.getItemAtPosition(which-1);
    	String tableName="WP"+item.get("time");
    	editor.putString("Route"+routeManager.coordType+"table", tableName);
    	}
    	// Position 0 gets a fixed table name rather than one built from a row time.
    	if(which==0)
    		editor.putString("Route"+routeManager.coordType+"table", "WP123456789");
    	editor.commit();
    	routeManager.currentRouteText.setText(items[which]);
    	routeManager.currentRoute=items[which];
    	routeManager.dismissDialog(4);
    }
}
