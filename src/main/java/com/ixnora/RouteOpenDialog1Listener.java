/*
 * Button handler that opens RouteManager dialog 1 through the Activity call showDialog.
 */
package com.ixnora;

import android.view.View;

class RouteOpenDialog1Listener implements View.OnClickListener{
	final RouteManager routeManager;//持有RouteManager的引用
	RouteOpenDialog1Listener(RouteManager routeManager){
		this.routeManager= routeManager;
	}
    public void onClick(View v) {
        routeManager.showDialog(1);
    }
}
