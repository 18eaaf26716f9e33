/*
 * Commits the source-datum choice recorded by DatumPendingListener in subModeM: it updates
 * selectedIndex and the label, loads the preset source ellipsoid for indexes below 4, and
 * otherwise opens dialog 9 instead.
 */
package com.ixnora;

import android.content.DialogInterface;

class DatumApplyListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    
    DatumApplyListener(CoordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
        int temp = activity.selectedIndex;
        activity.selectedIndex = activity.subModeM;
        
        // 模式变化时清空源坐标数据
        if (temp!=activity.selectedIndex){
            // Because the new index is compared with the previous one, confirming the same datum
            // again keeps the entered point.
            activity.projectionValue.setText("请输入源坐标");
            activity.isBohaoOpen=false;
        }
        
        activity.formatValue.setText(activity.getResources().getStringArray(R.array.datums)[activity.subModeM]);
        if (activity.subModeM<4){
            activity.defaultSemiMajor=activity.semiMajorAxes[activity.subModeM];
            activity.defaultFlattening=activity.flattenings[activity.subModeM];
        } else {
            activity.showDialog(9);
        }
    }
}
