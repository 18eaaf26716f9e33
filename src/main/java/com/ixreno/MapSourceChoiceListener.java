/*
 * Handles a pick in the map-choice dialog. It writes the chosen name, plus the matching row's URL,
 * offset tag and source tag, to the shared preferences. It then shows the name on the main screen
 * and closes dialog 0.
 */
package com.ixreno;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Map;

class MapSourceChoiceListener implements DialogInterface.OnClickListener {

	final MapSourceActivity activity;

	MapSourceChoiceListener(MapSourceActivity activity, String[] array) {
		this.activity = activity;
		this.array = array;
	}

	private final String[] array;

	@Override
	public void onClick(DialogInterface dialog, int item) {		
		String packageName = activity.getPackageName();
		String prefsName = (new StringBuilder(String.valueOf(packageName)))
				.append("_preferences").toString();
		SharedPreferences mPrefs = activity.getSharedPreferences(
				prefsName, 0);
		SharedPreferences.Editor prefsEditor = mPrefs.edit();

		// item is an index into array, so array must list the names in the same order as the
		// dialog's entries.
		prefsEditor.putString("MapName", array[item]);

		// 遍历ListView，将相应的地图url写入配置文件
		for (int i = 0; i < activity.mapList.getCount(); i++) {
			Map<String, Object> item_0 = (Map<String, Object>) activity.mapList
					.getItemAtPosition(i);
			if (item_0.get("Title").equals(array[item])) {
				prefsEditor.putString("MapSrc", (String) item_0.get("url"));
				prefsEditor
						.putString("isMapOffset",
								(String) item_0.get("isoffset"));
				prefsEditor.putString("isOffline", (String) item_0.get("issys"));
				break;
			}
		}

		prefsEditor.commit();

		// 在主画面上设置当前地图名称
		activity.currentMapView.setText(array[item]);
		activity.currentMapName = array[item];

		// This dialog is managed under id 0, the id MapSourceListDialogClickListener shows.
		activity.dismissDialog(0);
	}
}
