/*
 * Handles a tap on a TrackerRecord list row by reading the row as a string-keyed HashMap; the cast
 * throws ClassCastException if the adapter's item has another type.
 */
package com.ixreno;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class TrackerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final TrackerRecord record;
	TrackerItemClickListener(TrackerRecord record){
		this.record=record;
	}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	@SuppressWarnings("unchecked")
    	HashMap<String,Object> tracker=(HashMap<String,Object>)parent.getItemAtPosition(position);
    }
}
