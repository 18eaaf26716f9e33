/*
 * Popup-menu action that opens WayPointManager for one route: it closes the popup, saves the
 * route's table name WP plus time and the current coordType to the default preferences, then
 * starts the activity.
 */
package com.ixnora;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import java.util.HashMap;

class WayPointMenuListener implements View.OnClickListener{
	final RouteItemMenuListener menuListener;//持有菜单监听器的引用
	private final HashMap<String, Object> item;
	WayPointMenuListener(RouteItemMenuListener menuListener,HashMap<String, Object> item){
		this.menuListener= menuListener;
		this.item=item;
	}
	public void onClick(View v) {
		menuListener.adapter.routeManager.loadingView.dismiss();
		String pointName = "WP" + (String) item.get("time");
		String prefName = menuListener.adapter.routeManager.getPackageName()
				+ "_preferences";
		SharedPreferences mPerferences = menuListener.adapter.routeManager.getSharedPreferences(
				prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPerferences.edit();
		editor.putString("WayPoint", pointName);
		editor.putString("WayPointCoordType", menuListener.adapter.routeManager.coordType);
		// commit finishes writing before startActivity, so both keys are stored before
		// WayPointManager is launched; RouteSelectWptMenuListener writes the same two keys.
		editor.commit();
		Intent intent = new Intent();
		intent.setClass(menuListener.adapter.routeManager, WayPointManager.class);
		menuListener.adapter.routeManager.startActivity(intent);
    }
}
