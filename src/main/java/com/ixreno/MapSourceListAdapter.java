/*
 * SimpleAdapter over the map rows. After the standard binding, it links each row's checkbox to
 * that row's map and the row's edit icon to the edit flow, creating fresh listeners on every
 * getView call.
 */
package com.ixreno;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;

class MapSourceListAdapter extends SimpleAdapter {
	final MapSourceActivity activity;

    MapSourceListAdapter(MapSourceActivity activity, Context arg0, List arg1,
			int arg2, String[] data, int[] to) {
		super(arg0, arg1, arg2, data, to);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);

		final HashMap item = (HashMap) getItem(position);
		// Each row map must hold a Boolean under "checked"; a missing value fails when it is
		// unboxed in setChecked.
		Boolean alreadyChecked = (Boolean) item.get("checked");
		CheckBox cb = (CheckBox) v.findViewById(R.id.mapsourceitem_checkbox);
		cb.setChecked(alreadyChecked);
		// Listeners are replaced on every bind, so a recycled view always refers to the current
		// row's map and position.
		cb.setOnClickListener(new MapSourceCheckListener(this, item));
		ImageView image = (ImageView)v.findViewById(R.id.MapSourceItemEdit);
		image.setOnClickListener(new MapSourceEditClickListener(this, item, position));
			
		return v;
	}

}
