/*
 * Makes the row's entry the current data set: saves its title and table name to preferences,
 * updates the activity's label and currentName, and closes the popup.
 */
package com.selnevio.points;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import java.util.HashMap;

class SelectDataClickListener implements View.OnClickListener
{
	final ItemMenuClickListener parent;
	private final HashMap item;
	SelectDataClickListener(ItemMenuClickListener p, HashMap it)
	{
		parent = p;
		item = it;
	}
	public void onClick(View v)
	{
		GisActivity activity = parent.adapter.activity;
		String sname = (String)item.get("title");
		String packageName = activity.getPackageName();
		String prefname = packageName + "_preferences";
		int mode = Activity.MODE_PRIVATE;
		SharedPreferences preferences = activity.getSharedPreferences(prefname, mode);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("GisData", sname);
		// GisDatatable holds GIS plus the creation time, while GisData holds the display title.
		String tname = "GIS" + (String)item.get("time");
		editor.putString("GisDatatable", tname);
		editor.commit();
		activity.currentLabel.setText(sname);
		activity.currentName = sname;
		activity.dataLoader.dismiss();
	}
}
