/*
 * Swaps the route's start and end. It first fills in the current location for an endpoint shown as
 * "my position". It then exchanges the coordinates, names and labels, converting between the
 * placeholder texts used for an empty start and an empty end.
 */
package com.ixreno;

import android.view.View;

class RouteSwapClickListener implements View.OnClickListener {
	final MapRouteActivity activity;

    RouteSwapClickListener(MapRouteActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		if (activity.startNameView.getText().equals(activity.context.getString(R.string.MyPosition))) {
			activity.startLat = activity.myLat;
			activity.startLng = activity.myLng;
			activity.startName = activity.context.getString(R.string.MyPosition);
		} else if (activity.endNameView.getText().equals(activity.context.getString(R.string.MyPosition))) {
			activity.endLat = activity.myLat;
			activity.endLng = activity.myLng;
			activity.endName = activity.context.getString(R.string.MyPosition);
		}
		
		// The cast assumes the end label holds a plain String.
		String tempName = (String)activity.endNameView.getText();
		double tempLat = activity.endLat;
		double tempLng = activity.endLng;
		
		activity.endLat = activity.startLat;
		activity.endLng = activity.startLng;
		
		// An unchosen start ("please choose") becomes the end field's hint text when it moves to
		// the end.
		if (activity.startName.equals(activity.context.getString(R.string.PleaseChoose))) {
			activity.startName = activity.context.getString(R.string.FirstInputHint);
		}
		
		activity.endName = activity.startName;
		activity.endNameView.setText(activity.endName);
		
		activity.startLat = tempLat;
		activity.startLng = tempLng;
		
		// In the other direction, the end hint becomes "please choose" when it moves to the start,
		// so each field shows its own placeholder after the swap.
		if (tempName.equals(activity.context.getString(R.string.FirstInputHint))) {
			tempName = activity.context.getString(R.string.PleaseChoose);
		}
		activity.startName = tempName;
		activity.startNameView.setText(activity.startName);
	}
}
