/*
 * Edit-icon handler for a map-list row. It refuses preset maps; for any other row it copies the
 * row's position, title, URL and both tags into the activity's edit fields. It then opens dialog
 * 2, whose confirm handler reads those fields.
 */
package com.ixreno;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class MapSourceEditClickListener implements View.OnClickListener {
	final MapSourceListAdapter adapter;

    MapSourceEditClickListener(MapSourceListAdapter adapter, HashMap item, int position) {
        this.adapter = adapter;
		this.item = item;
		this.position = position;
    }

    private final HashMap item;
    private final int position;
    
	@Override
	public void onClick(View v) {
		if (item.get("issys").equals("系统预设")) {
			Toast.makeText(adapter.activity, "系统预设地图，无法编辑",
					Toast.LENGTH_SHORT).show();
		} else {
			// MapSourceEditDialogListener uses pendingIndex to find the row and editTitle to
			// detect a rename.
			adapter.activity.pendingIndex = position;
			adapter.activity.editTitle = (String) item
					.get("Title");
			adapter.activity.editUrl = (String) item.get("url");
			adapter.activity.editSourceType = (String) item
					.get("issys");
			adapter.activity.editOffsetType = (String) item.get("isoffset");

			// Dialog 2 is shown directly the first time. After that it is removed first, so the
			// managed dialog is rebuilt from the new edit fields instead of reusing the old one.
			if (adapter.activity.isLoaded == false) {
				adapter.activity.showDialog(2);
				adapter.activity.isLoaded = true;
			} else {
				adapter.activity.removeDialog(2);
				adapter.activity.showDialog(2);
			}
		}
	}
}
