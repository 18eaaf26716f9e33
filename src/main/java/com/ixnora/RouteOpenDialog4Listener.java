/*
 * Opens dialog 4, the current-route chooser that CurrentRouteSelectListener closes. After the
 * first time, it removes the cached dialog before showing it, so onCreateDialog builds it again.
 */
package com.ixnora;

import android.view.View;

class RouteOpenDialog4Listener implements View.OnClickListener{
	final RouteManager routeManager;//持有RouteManager的引用
	RouteOpenDialog4Listener(RouteManager routeManager){
		this.routeManager= routeManager;
	}
    public void onClick(View v) {
    	if(!routeManager.loaded){
    		routeManager.showDialog(4);
			routeManager.loaded=true;//设置改变标志
    	}
			//否则移除对话框，以更新内容
			else{
			routeManager.removeDialog(4);
	        routeManager.showDialog(4);
			}
    }
}
