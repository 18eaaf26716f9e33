/*
 * Handler that applies UI changes for messages posted to it: code 1 shows and code 2 hides the
 * loading indicator and its text, and code 3 commits a pending navigation target. Other codes do
 * nothing.
 */
package com.ixreno;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MapUpdateHandler extends Handler {
MainMapActivity activity;
MapUpdateHandler(MainMapActivity activity){
    this.activity=activity;
}
@Override
public void handleMessage(Message msg) {
    super.handleMessage(msg);
	switch (msg.what) {
		case 1:
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.loadingText.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.loadingView.setVisibility(View.GONE);
			activity.loadingText.setVisibility(View.GONE);
			break;
		case 3:			
			// The pending coordinates are copied into the live target and the flag set before the
			// refresh, so the readout uses the new target.
			activity.targetLat=activity.pendingTargetLat;
			activity.targetLng=activity.pendingTargetLng;
			activity.targetSet = true;
			// As in the locate button, latitude under 200 gates the refresh, and the distance
			// argument is 0.0 in navi mode "1" or saved plus track distance otherwise.
			if (activity.currentLat < 200){
				if (activity.naviMode.equals("1")){
					activity.naviItems.update(activity.mapView, activity.currentLat, activity.currentLng, activity.targetLat, 
							activity.targetLng, activity.currentAltitude, 0.0);
				}else{
					activity.naviItems.update(activity.mapView, activity.currentLat, activity.currentLng, activity.targetLat, 
							activity.targetLng, activity.currentAltitude, activity.savedDistance+activity.trackDistance);
				}
			}
			break;
	}
}
}
