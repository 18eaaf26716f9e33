/*
 * Checkbox click handler for one map-list row: it copies the box's new state into the row map,
 * except for preset maps, whose mark is reset and the list redrawn.
 */
package com.ixreno;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import java.util.HashMap;

class MapSourceCheckListener implements View.OnClickListener {
	final MapSourceListAdapter adapter;

    MapSourceCheckListener(MapSourceListAdapter adapter, HashMap item) {
        this.adapter = adapter;
		this.item = item;
    }
    
    private final HashMap item;

	@Override
	public void onClick(View v) {
		// Preset ("系统预设") rows cannot be marked: forcing "checked" to false and notifying the
		// adapter redraws the box unchecked.
		if (item.get("issys").equals("系统预设")) {
			item.put("checked", false);
			adapter.activity.mapAdapter
					.notifyDataSetChanged();
			Toast.makeText(adapter.activity, "系统预设地图，无法更改",
					Toast.LENGTH_SHORT).show();
		} else {
			boolean checked = ((CheckBox) v).isChecked();
			item.put("checked", checked);
		}
	}
}
