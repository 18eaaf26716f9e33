/*
 * Popup-menu action that makes one route row the current route: saves its title and its table
 * name, WP plus time, under keys suffixed with coordType, then updates the on-screen current route
 * and closes the popup.
 */
package com.ixnora;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.HashMap;

class RouteApplyMenuListener implements View.OnClickListener{
	final RouteItemMenuListener menuListener;//持有菜单监听器的引用
	private final HashMap<String, Object> item;
	RouteApplyMenuListener(RouteItemMenuListener menuListener,HashMap<String, Object> item){
		this.menuListener= menuListener;
		this.item=item;
	}
	public void onClick(View v){
		String str = (String) item.get("title");
		String prefName = menuListener.adapter.routeManager.getPackageName()
				+ "_preferences";
		SharedPreferences mPerferences = menuListener.adapter.routeManager.getSharedPreferences(
				prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPerferences.edit();
		// Keys carry coordType, so each coordinate type keeps its own current route;
		// CurrentRouteSelectListener writes the same two keys.
		editor.putString("Route"+menuListener.adapter.routeManager.coordType, str);
		String tableName="WP"+(String) item.get("time");
		editor.putString("Route"+menuListener.adapter.routeManager.coordType+"table", tableName);
		editor.commit();
		menuListener.adapter.routeManager.currentRouteText.setText(str);
		menuListener.adapter.routeManager.currentRoute=str;
		menuListener.adapter.routeManager.loadingView.dismiss();
    }
}
