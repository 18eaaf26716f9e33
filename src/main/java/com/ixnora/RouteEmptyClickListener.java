/*
 * Dialog button handler with an empty body, so a click changes nothing in RouteManager state.
 */
package com.ixnora;

import android.content.DialogInterface;

class RouteEmptyClickListener implements DialogInterface.OnClickListener{
	final RouteManager routeManager;//持有RouteManager的引用
	RouteEmptyClickListener(RouteManager routeManager){
		this.routeManager= routeManager;
	}
	public void onClick(DialogInterface dialog,int which){ 
    }
}
