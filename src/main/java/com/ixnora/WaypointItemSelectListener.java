/*
 * Answers item clicks on a list view for the given WayPointManager by fetching the clicked
 * position's row as a HashMap.
 */
package com.ixnora;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class WaypointItemSelectListener implements AdapterView.OnItemClickListener
{
	final WayPointManager manager;

	WaypointItemSelectListener(WayPointManager manager)
	{
		this.manager = manager;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id)  {
		HashMap item = (HashMap)parent.getItemAtPosition(position);
	}
}
