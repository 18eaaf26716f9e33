/*
 * List item-click handler that fetches the clicked row's map from the adapter and does nothing
 * further with it, so tapping a row has no effect.
 */
package com.selnevio.points;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class PointItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	PointItemClickListener(final GisPointManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View v,
			final int position, final long id) {
		@SuppressWarnings("unchecked")
		final HashMap map = (HashMap) parent.getItemAtPosition(position);
	}

	final GisPointManager manager;
}
