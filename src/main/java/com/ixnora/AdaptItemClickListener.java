/*
 * Handles taps on whole rows of the adaptation list by reading the tapped row's map from the
 * AdapterView at the given position.
 */
package com.ixnora;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class AdaptItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ManualAdaptSet adaptSet;

	AdaptItemClickListener(ManualAdaptSet activity) {
		adaptSet = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<?, ?> map = (HashMap<?, ?>)parent.getItemAtPosition(position);
	}
}
