/*
 * Popup-menu action that picks a file to load into one route's waypoint table. It saves the
 * SelectWpt flag, the table name WP plus time, and coordType to the default preferences. It then
 * starts FileBrowser for a result with request code 1.
 */
package com.ixnora;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.quabetor.FileBrowser;

import java.util.HashMap;

class RouteSelectWptMenuListener implements View.OnClickListener{
	final RouteItemMenuListener menuListener;//持有菜单监听器的引用
	private final HashMap<String, Object> item;
	RouteSelectWptMenuListener(RouteItemMenuListener menuListener,HashMap<String, Object> item){
		this.menuListener= menuListener;
		this.item=item;
	}
	public void onClick(View v) {
		String prefName = menuListener.adapter.routeManager.getPackageName()
				+ "_preferences";
		SharedPreferences mPerferences = menuListener.adapter.routeManager.getSharedPreferences(
				prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPerferences.edit();
		editor.putBoolean("SelectWpt", true);
		menuListener.adapter.routeManager.loadingView.dismiss();
		String tableName="WP"+(String) item.get("time");
		editor.putString("WayPoint", tableName);
		editor.putString("WayPointCoordType", menuListener.adapter.routeManager.coordType);
		// commit writes synchronously, so the saved values are stored before the browser activity
		// is launched.
		editor.commit();
		Intent intent=new Intent();
		intent.setClass(menuListener.adapter.routeManager, FileBrowser.class);
		menuListener.adapter.routeManager.startActivityForResult(intent,1);
    }
}
