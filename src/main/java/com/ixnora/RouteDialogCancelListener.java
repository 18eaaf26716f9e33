/*
 * Cancel button for a route dialog; the empty handler changes no route data and lets the dialog
 * close.
 */
package com.ixnora;

import android.content.DialogInterface;

class RouteDialogCancelListener implements DialogInterface.OnClickListener{
	final RouteManager routeManager;//持有RouteManager的引用
	RouteDialogCancelListener(RouteManager routeManager){
		this.routeManager= routeManager;
	}
	public void onClick(DialogInterface dialog, int which) {
    }
}
