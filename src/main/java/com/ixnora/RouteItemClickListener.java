/*
 * Item-click handler for the route list; it casts the row at the clicked position to a map of
 * strings and takes no other action.
 */
package com.ixnora;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class RouteItemClickListener implements AdapterView.OnItemClickListener{
	final RouteManager routeManager;//持有RouteManager的引用
	RouteItemClickListener(RouteManager routeManager){
		this.routeManager= routeManager;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//航线列表的点击监听
		@SuppressWarnings("unchecked")
		HashMap<String,String> m=(HashMap<String, String>)parent.getItemAtPosition(position);//获得点击的条目	
    }
}
