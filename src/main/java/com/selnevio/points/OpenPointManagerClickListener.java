/*
 * Popup entry that saves the row's point table name to preferences, closes the popup and opens
 * GisPointManager.
 */
package com.selnevio.points;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import java.util.HashMap;

class OpenPointManagerClickListener implements View.OnClickListener
{
	final ItemMenuClickListener parent;
	private final HashMap item;
	OpenPointManagerClickListener(ItemMenuClickListener p, HashMap it)
	{
		parent = p;
		item = it;
	}
	public void onClick(View v)
	{
		GisActivity activity = parent.adapter.activity;
		String packageName = activity.getPackageName();
		String prefname = packageName + "_preferences";
		int mode = Activity.MODE_PRIVATE;
		SharedPreferences preferences = activity.getSharedPreferences(prefname, mode);
		SharedPreferences.Editor editor = preferences.edit();
		activity.dataLoader.dismiss();
		// The table name is GIS followed by the item's creation time, the same form
		// SavePointClickListener and SelectDataClickListener build.
		String sname = "GIS" + (String)item.get("time");
		editor.putString("GisPointName", sname);
		// commit writes synchronously, so the preference is saved before the next activity is
		// started.
		editor.commit();
		Intent pointManagerIntent = new Intent();
		pointManagerIntent.setClass(activity.context, GisPointManager.class);
		activity.startActivity(pointManagerIntent);
	}
}
