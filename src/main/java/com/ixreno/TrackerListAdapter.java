/*
 * SimpleAdapter for the tracker list. The base class builds each row from the row layout and
 * copies the value under each key in from into the view with the matching id in to.
 */
package com.ixreno;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TrackerListAdapter extends SimpleAdapter {
	final TrackerRecord outer;

	TrackerListAdapter(TrackerRecord outer, Context context,
						   List<? extends Map<String, ?>> data, int resource,
						   String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.outer = outer;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class reuses convertView when given one and otherwise inflates a new row.
		final View view = super.getView(position, convertView, parent);
		final HashMap<String, String> lm = (HashMap<String, String>) getItem(position);
        final ImageView iv = (ImageView)view.findViewById(R.id.state_mark);
        
        return view;
	}
}
