/*
 * Handles the add-map dialog's confirm button. It rejects empty fields and titles already in use,
 * then builds a row map with the keys that the list adapter and the preference writers read. The
 * row is appended to the on-screen list, which is then refreshed, and insertMap stores it.
 */
package com.ixreno;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class MapSourceAddDialogListener implements DialogInterface.OnClickListener {
	final MapSourceActivity activity;
    MapSourceAddDialogListener(MapSourceActivity activity, EditText name, EditText url, CheckBox checkBox) {
        this.activity = activity;
		this.nameEditText = name;
		this.urlEditText = url;
		this.isOffsetBox = checkBox;
    }
    
    private final EditText nameEditText;
    private final EditText urlEditText;
    private final CheckBox isOffsetBox;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = nameEditText.getText().toString();
		String url = urlEditText.getText().toString();
		// Checks the Editable lengths, so a name made only of spaces still passes; only truly
		// empty fields bring up the toast.
		if (nameEditText.getText().length() >= 1
				&& urlEditText.getText().length() >= 1) {
			if (activity.hasTitle(name)) {
				Toast.makeText(activity, "图名重复！！！", Toast.LENGTH_LONG).show();
			} else {
				Map<String, Object> item = new HashMap();
				item.put("Title", name);
				// When the activity's offlineUrlSet flag is true the row is tagged as an offline
				// map, otherwise as a custom map; this dialog never creates the preset tag "系统预设".
				if (activity.offlineUrlSet == true) {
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
				// New rows start unchecked; getView reads this Boolean to set the row's checkbox.
				item.put("checked", false);
				activity.mapItems.add(item);
				activity.mapAdapter.notifyDataSetChanged();
				activity.insertMap(item);
			}
		} else {
			Toast.makeText(activity, "不允许输入空字符！！！", Toast.LENGTH_LONG).show();
		}
	}
}
