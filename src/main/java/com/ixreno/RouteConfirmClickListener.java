/*
 * Confirm button for the route screen. It substitutes the current location for an endpoint
 * labelled "my position", then checks that both latitudes are usable and that the two points
 * differ. If so, it returns the endpoints and the route mode to the caller with result code 3;
 * otherwise a toast names the endpoint at fault.
 */
package com.ixreno;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class RouteConfirmClickListener implements View.OnClickListener {
	final MapRouteActivity activity;

    RouteConfirmClickListener(MapRouteActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		// When both fields show "my position", only the start is substituted, because the else-if
		// skips the end.
		if (activity.startNameView.getText().equals(activity.context.getString(R.string.MyPosition))) {
			activity.startLat = activity.myLat;
			activity.startLng = activity.myLng;
			activity.startName = activity.context.getString(R.string.MyPosition);
		} else if (activity.endNameView.getText().equals(activity.context.getString(R.string.MyPosition))) {
			activity.endLat = activity.myLat;
			activity.endLng = activity.myLng;
			activity.endName = activity.context.getString(R.string.MyPosition);
		}
		
		// Only latitudes below 255.0 pass this test. Values between 180 and 255 would satisfy this
		// branch and the later ones, but this branch is tested first; for example startLat 200
		// with endLat 40 goes through here.
		if (activity.startLat < 255.0 && activity.endLat < 255.0) {
			// Points closer than 1e-9 degrees in both latitude and longitude count as the same
			// place and are refused.
			if (Math.abs(activity.startLat - activity.endLat) < 1E-9 && Math.abs(activity.startLng - activity.endLng) < 1E-9) {
				Toast.makeText(activity.context,
						R.string.RouteSame, Toast.LENGTH_LONG).show();
			} else {
			    HashMap<String, Object> activityvalue = new HashMap<String, Object>();
			    activityvalue.put("StartName", activity.startName);
			    activityvalue.put("StartLat", activity.startLat);
			    activityvalue.put("StartLng", activity.startLng);
			    activityvalue.put("EndName", activity.endName);
			    activityvalue.put("EndLat", activity.endLat);
			    activityvalue.put("EndLng", activity.endLng);
			    activityvalue.put("Mode", activity.routeMode);
			    
			    Intent mIntent = new Intent();
			    // HashMap is Serializable, so the whole map travels as a single extra under
			    // "MapRoute".
			    mIntent.putExtra("MapRoute", activityvalue);
			    activity.setResult(3, mIntent);
			    activity.finish();
			}
		} else if (activity.startLat > 180.0 && activity.endLat < 255.0) {
			// The message depends on whether the start field shows "my position".
			if (activity.startNameView.getText().equals(activity.context.getString(R.string.MyPosition))) {
				Toast.makeText(activity.context,
						R.string.MyPositionBroadcastError, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity.context,
						R.string.StartPoiBroadcastError, Toast.LENGTH_LONG).show();
			}
		} else if (activity.startLat < 255.0 && activity.endLat > 180.0) {
			if (activity.endNameView.getText().equals(activity.context.getString(R.string.MyPosition))) {
				Toast.makeText(activity.context,
						R.string.MyPositionBroadcastError, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity.context,
						R.string.EndPoiBroadcastError, Toast.LENGTH_LONG).show();
			}
		} else if (activity.startLat > 180.0 && activity.endLat > 180.0){
			Toast.makeText(activity.context,
					R.string.StartEndPoiBroadcastError, Toast.LENGTH_LONG).show();
		}
	}
}
