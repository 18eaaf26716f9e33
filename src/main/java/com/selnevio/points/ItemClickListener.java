/*
 * Row click handler; it reads the clicked item map but takes no further action, so tapping a row
 * changes nothing.
 */
package com.selnevio.points;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ItemClickListener implements AdapterView.OnItemClickListener
{
	final GisActivity activity;
	ItemClickListener(GisActivity act)
	{
		activity = act;
	}
	@SuppressWarnings({ "unchecked", "unused" })
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		HashMap m = (HashMap)parent.getItemAtPosition(position);
	}
}
