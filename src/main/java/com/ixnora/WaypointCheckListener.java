/*
 * Copies a row check box's state into that row's map under "checked", so WaypointListAdapter
 * restores the same state when it rebuilds the row view.
 */
package com.ixnora;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

class WaypointCheckListener implements View.OnClickListener
{
	private final HashMap item;

	WaypointCheckListener(WaypointListAdapter adapter, HashMap item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) 
	{
		CheckBox cb = (CheckBox)v;
		this.item.put("checked", Boolean.valueOf(cb.isChecked()));
	}
	

	final WaypointListAdapter adapter;

}
