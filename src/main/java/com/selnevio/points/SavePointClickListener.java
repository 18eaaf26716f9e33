/*
 * Popup entry that stores the row's table name and position, then shows dialog 3 if external
 * storage is mounted.
 */
package com.selnevio.points;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;

import java.util.HashMap;

class SavePointClickListener implements View.OnClickListener
{
	final ItemMenuClickListener parent;
	private final HashMap item;
	private final int position;
	SavePointClickListener(ItemMenuClickListener p, HashMap it, int pos)
	{
		parent = p;
		item = it;
		position = pos;
	}
	public void onClick(View v)
	{
		GisActivity activity = parent.adapter.activity;
		String tname = "GIS" + (String)item.get("time");
		String packageName = activity.getPackageName();
		String prefname = packageName + "_preferences";
		int mode = Activity.MODE_PRIVATE;
		SharedPreferences preferences = activity.getSharedPreferences(prefname, mode);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("GisPointName", tname);
		editor.commit();
		activity.dataLoader.dismiss();
		// pendingIndex and the GisPointName preference are set even when storage is not mounted;
		// in that case no dialog appears.
		activity.pendingIndex = position;
		//判断外置存储可用
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			// cancelled marks that dialog 3 has been created; once set, the dialog is removed and
			// rebuilt so it reflects the new row.
			if(activity.cancelled)
			{
				activity.removeDialog(3);
				activity.showDialog(3);
			}
			else
			{
				activity.cancelled = true;
				activity.showDialog(3);
			}
		}	
	}
}
