/*
 * Button handler whose only action is calling RouteManager.deleteChecked, where the work is done.
 */
package com.ixnora;

import android.view.View;

class RouteRefreshListener implements View.OnClickListener{
	final RouteManager routeManager;//持有RouteManager的引用
	RouteRefreshListener(RouteManager routeManager){
		this.routeManager= routeManager;
	}
    public void onClick(View v) {
	    routeManager.deleteChecked();
    }
}
