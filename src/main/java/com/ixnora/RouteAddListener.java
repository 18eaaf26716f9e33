/*
 * Adds a new route row built from the typed name, after rejecting an empty or already-used name
 * with a toast.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

class RouteAddListener implements DialogInterface.OnClickListener{
	final RouteManager routeManager;//持有RouteManager的引用
	private final EditText nameInput;
	RouteAddListener(RouteManager routeManager,EditText nameInput){
		this.routeManager= routeManager;
		this.nameInput=nameInput;
	}
	public void onClick(DialogInterface dialog, int which){
		String item_name = nameInput.getText().toString();
		if (nameInput.getText().length() < 1)
			Toast.makeText(routeManager, "输入错误！", Toast.LENGTH_LONG).show();
		else if (routeManager.nameExists(item_name))// 检测航线名是否重复
			Toast.makeText(routeManager, "航线名重复！！！", Toast.LENGTH_LONG).show();
		else {
			// Row keys match what the list adapter binds; time holds the creation time in
			// milliseconds, which other listeners turn into the table name WP plus time, and
			// checked starts false because the adapter unboxes it as a Boolean.
			HashMap<String, Object> item = new HashMap<String, Object>();
			String time=String.valueOf(System.currentTimeMillis());
			item.put("img", R.drawable.menu_button);
			item.put("title", item_name);
			item.put("time", time);
			item.put("checked", false);
			routeManager.routeItems.add(item);
			routeManager.routeAdapter.notifyDataSetChanged();
		}
    }
}
