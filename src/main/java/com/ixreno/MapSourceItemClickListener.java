/*
 * Item-click listener for the map-source list; it fetches the tapped row as the HashMap that backs
 * that row, using the position supplied by the adapter view.
 */
package com.ixreno;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class MapSourceItemClickListener implements AdapterView.OnItemClickListener {
	final MapSourceActivity activity;

    MapSourceItemClickListener(MapSourceActivity activity) {
        this.activity = activity;
    }

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> arg0, View v, int position,
			long arg3) {
		HashMap item = (HashMap) arg0.getItemAtPosition(position);
	}
}
