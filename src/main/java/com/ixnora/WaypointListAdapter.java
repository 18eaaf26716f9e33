/*
 * A SimpleAdapter over waypoint row maps that adds two per-row controls. getView lets
 * SimpleAdapter fill the mapped views first. It then sets the row check box from the map's
 * "checked" value and attaches a WaypointCheckListener, and it gives the image view a
 * WaypointItemClickListener that carries the position and map.
 */
package com.ixnora;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WaypointListAdapter extends SimpleAdapter
{
	final WayPointManager manager;

	WaypointListAdapter(
			WayPointManager manager, 
			Context context, 
			List<? extends Map<String, ?>> data, 
			int resource, 
			String[] from, 
			int[] to)
	{
		super(context, data, resource, from, to);
		this.manager = manager;
	}

	public View getView(final int pos, View inView, ViewGroup parent) 
	{
		View v = super.getView(pos, inView, parent);

		HashMap data = (HashMap) getItem(pos);
		CheckBox cb = (CheckBox) v.findViewById(R.id.locPointCheck);
		// Every row map must hold a Boolean under "checked", or unboxing throws. Listeners are
		// replaced on each call because a recycled view still carries the previous row's
		// listeners.
		cb.setChecked(((Boolean) data.get("checked")).booleanValue());
		cb.setOnClickListener(new WaypointCheckListener(this, data));

		ImageView iv = (ImageView)v.findViewById(R.id.wpimg);
		iv.setOnClickListener(new WaypointItemClickListener(this, pos, data));

		return v;
	}

}
