/*
 * Binds each adaptation row through SimpleAdapter's field mapping, then wires what the mapping
 * cannot: the checkbox state from the row's "checked" entry, and click handlers for the checkbox
 * and the match text. The handlers reach the screen through adaptSet.
 */
package com.ixnora;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AdaptItemAdapter extends SimpleAdapter {
	final ManualAdaptSet adaptSet;

	AdaptItemAdapter(ManualAdaptSet activity, Context context,
			List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from,
				to);
		adaptSet = activity;
	}

	public View getView(int location, View convertView, ViewGroup parent) {
		// New listeners are built on every bind because convertView may be recycled from another
		// row, so old handlers would point at the wrong map or position.
		View view = super.getView(location, convertView, parent);
		HashMap map = (HashMap)getItem(location);
		CheckBox checkBox = (CheckBox)view.findViewById(R.id.checked);
		// The map must hold a Boolean under "checked", which AddAdaptItemClickListener stores as
		// false.
		checkBox.setChecked(((Boolean)map.get("checked")).booleanValue());
		checkBox.setOnClickListener(new ItemCheckChangeListener(this, map));
		((TextView)view.findViewById(R.id.adaptnow)).setOnClickListener(new AdaptLocateClickListener(this, location));
		return view;
	}
}
