/*
 * Commits the parameter-method choice from subModeR to selectedFormat and its label, then either
 * resets the parameter fields or opens the dialog that collects the chosen method's parameters.
 */
package com.ixnora;

import android.content.DialogInterface;

// 转换参数方式按钮事件监听器
class ShiftModeApplyListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    ShiftModeApplyListener(CoordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedFormat = activity.subModeR;
        activity.modeValue.setText(activity.getResources().getStringArray(R.array.formats)[activity.subModeR]);
        
        switch(activity.subModeR){
            case 0:
                // 无转换参数
                activity.latitude = 0.0;
                activity.longitude = 0.0;
                activity.xCoord = 0.0;
                activity.yCoord = 0.0;
                activity.zCoord = 0.0;
                activity.scaleValue = 0.0;
                // Every parameter field is zeroed except scaleFactor, which is set to 1.0, so
                // values entered for an earlier method are cleared.
                activity.scaleFactor = 1.0;
                break;
            case 1:
                // Index 1 opens dialog 13, 2 opens 11 and 3 opens 12; other indexes open none.
                activity.showDialog(13);
                break;
            case 2:
                activity.showDialog(11);
                break;
            case 3:
                activity.showDialog(12);
                break;
        }
        
    }
}
