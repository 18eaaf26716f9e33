/*
 * Cancel button of the add-route dialog; the empty handler adds nothing, so routeItems stays
 * unchanged as the dialog closes.
 */
package com.ixnora;

import android.content.DialogInterface;

class RouteAddCancelListener implements DialogInterface.OnClickListener{
	final RouteManager routeManager;//持有RouteManager的引用
	RouteAddCancelListener(RouteManager routeManager){
		this.routeManager= routeManager;
	}
	public void onClick(DialogInterface dialog, int which) {
    }
}
