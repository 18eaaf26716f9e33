/*
 * Applies dialog changes for TrackerRecord on the handler's thread: codes 1 and 2 show and hide
 * the export dialog, 3 and 4 the loading dialog, and 4 also clears and reloads trackers.
 */
package com.ixreno;

import android.os.Handler;
import android.os.Message;

class TrackerHandler extends Handler{
	final TrackerRecord record;
	TrackerHandler(TrackerRecord record){
		this.record=record;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 1:
			record.exportDialog.show();
			break;
		case 2:
			record.exportDialog.dismiss();
			break;
		case 3:
			record.loadingDialog.show();
			break;
		case 4:
			record.loadingDialog.dismiss();
			record.clearTrackers();
			record.loadTrackers();
			break;
		}
	}
};
