/*
 * Records the tapped parameter-method index in subModeR; ShiftModeApplyListener applies it along
 * with the reset or dialog it implies.
 */
package com.ixnora;

import android.content.DialogInterface;

// 转换参数方式单选事件监听器
class ShiftModePendingListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    
    ShiftModePendingListener(CoordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.subModeR = which;
    }
}
