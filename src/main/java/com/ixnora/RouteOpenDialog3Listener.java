/*
 * Button handler that opens RouteManager dialog 3; once built, the dialog is shown again rather
 * than rebuilt.
 */
package com.ixnora;

import android.view.View;

class RouteOpenDialog3Listener implements View.OnClickListener{
	final RouteManager routeManager;//持有RouteManager的引用
	RouteOpenDialog3Listener(RouteManager routeManager){
		this.routeManager= routeManager;
	}
    public void onClick(View v) {
	    routeManager.showDialog(3);
    }
}
