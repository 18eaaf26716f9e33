/*
 * Commits the zone choice from subModeN to Multiple and sets the Spheroid label from the zones
 * array.
 */
package com.ixnora;

import android.content.DialogInterface;

class ZoneApplyListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    
    ZoneApplyListener(CoordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int temp = activity.Multiple;
        activity.Multiple = activity.subModeN;
        
        // 模式变化时清空源坐标数据
        if (temp!=activity.Multiple&&activity.inputMode==1){
            // The entered point is discarded only when the zone changes while inputMode is 1; with
            // inputMode 0 or 2 a zone change keeps it, so isBohaoOpen stays set.
            activity.projectionValue.setText("请输入源坐标");
            activity.isBohaoOpen=false;
        }
        
        activity.Spheroid.setText(activity.getResources().getStringArray(R.array.zones)[activity.subModeN]);
    }
}
