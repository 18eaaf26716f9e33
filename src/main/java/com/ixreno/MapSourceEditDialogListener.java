/*
 * Confirm handler for the edit-map dialog. It checks the input and rewrites the row at
 * pendingIndex in place, then refreshes the list. If the edited row is the active map, it also
 * updates the current-map preferences. Finally it saves the change through updateMap, keyed by the
 * old title. MapSourceEditClickListener must have filled pendingIndex, editTitle and
 * editSourceType beforehand.
 */
package com.ixreno;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

class MapSourceEditDialogListener implements DialogInterface.OnClickListener {
	final MapSourceActivity activity;

    MapSourceEditDialogListener(MapSourceActivity activity, EditText name, EditText url, CheckBox isOffsetBox) {
        this.activity = activity;
		this.nameEditText = name;
		this.urlEditText = url;
		this.isOffsetBox = isOffsetBox;
    }

	private final EditText nameEditText;
	private final EditText urlEditText;
	private final CheckBox isOffsetBox;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = nameEditText.getText().toString();
		String url = urlEditText.getText().toString();

		// Rejects an empty name or URL; whitespace-only text passes because only the length is
		// checked.
		if (nameEditText.getText().length() >= 1
				&& urlEditText.getText().length() >= 1) {
			// A title clash counts only when the new name differs from the row's old title. For
			// example, keeping "A" while editing "A" passes, but renaming "A" to an existing "B"
			// is refused.
			if (activity.hasTitle(name) && (!name.equals(activity.editTitle))) {
				Toast.makeText(activity, "图名重复！！！", Toast.LENGTH_LONG).show();
			} else {
				HashMap item = (HashMap) activity.mapAdapter
						.getItem(activity.pendingIndex);
				item.put("Title", name);
				// Offline rows stay offline and every other row becomes custom; preset rows never
				// get here because the edit click handler stops them.
				if (activity.editSourceType.equals("离线地图")) {
					item.put("issys", "离线地图");
				} else {
					item.put("issys", "自定义");
				}
				item.put("url", url);
				if (isOffsetBox.isChecked()) {
					item.put("isoffset", "偏移地图");
				} else {
					item.put("isoffset", "无偏移地图");
				}
				item.put("img", Integer.valueOf(R.drawable.list_icon));
				// Any edit clears the row's checkbox mark.
				item.put("checked", false);
				activity.mapAdapter.notifyDataSetChanged();
				// Compares against the old title, so the active map is recognised even when it is
				// being renamed.
				if(activity.editTitle.equals(activity.currentMapName)) {
					String packageName = activity.getPackageName();
					String prefsName = (new StringBuilder(String
							.valueOf(packageName))).append("_preferences")
							.toString();
					SharedPreferences mPrefs = activity.getSharedPreferences(
							prefsName, 0);
					SharedPreferences.Editor prefsEditor = mPrefs.edit();

					// Only MapName, MapSrc and isMapOffset are rewritten; isOffline keeps the
					// value written when the map was chosen.
					prefsEditor.putString("MapName", name);
					prefsEditor.putString("MapSrc", url);
					if (isOffsetBox.isChecked()) {
						prefsEditor.putString("isMapOffset", "偏移地图");
					} else {
						prefsEditor.putString("isMapOffset", "无偏移地图");
					}
					prefsEditor.commit();
					
					activity.currentMapName = name;
					activity.currentMapView.setText(activity.currentMapName);
				}
				// Passes the old title so storage can find the record as it was before the edit.
				activity.updateMap(item, activity.editTitle);
			}
		} else {
			Toast.makeText(activity, "不允许输入空字符！！！", Toast.LENGTH_LONG).show();
		}
	}
}
