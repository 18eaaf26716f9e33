/*
 * Negative dialog button whose empty handler changes nothing in RouteManager.
 */
package com.ixnora;

import android.content.DialogInterface;

class RouteCancelListener implements DialogInterface.OnClickListener{
	final RouteManager routeManager;//持有RouteManager的引用
	RouteCancelListener(RouteManager routeManager){
		this.routeManager= routeManager;
	}
	public void onClick(DialogInterface dialog,int which){
    }
}
