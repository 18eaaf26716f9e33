/*
 * Click handler that opens the TrackerRecord activity for a result with request code 4, then
 * closes the menu popup.
 */
package com.ixreno;

import android.content.Intent;
import android.view.View;

class TrackerRecordClickListener implements View.OnClickListener {
MainMapActivity activity;    
TrackerRecordClickListener(MainMapActivity activity){
    this.activity=activity;
}
public void onClick(View v) {
    Intent intent=new Intent();
    intent.setClass(MainMapActivity.instance, TrackerRecord.class);
    // Started from the stored activity, so the result comes back to that activity.
    activity.startActivityForResult(intent, 4);
    activity.menuPopup.dismiss();
}
}
