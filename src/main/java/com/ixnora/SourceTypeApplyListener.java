/*
 * Commits the source coordinate type from subModeL to inputMode, clearing the entered point only
 * when the type actually changes, and shows the chosen name from the coordtypes array.
 */
package com.ixnora;

import android.content.DialogInterface;

class SourceTypeApplyListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    
    SourceTypeApplyListener(CoordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
        int temp = activity.inputMode;
        activity.inputMode = activity.subModeL;
        
        // 模式变化时清空源坐标数据
        if (temp!=activity.inputMode){
            activity.projectionValue.setText("请输入源坐标");
            activity.isBohaoOpen=false;
        }
        
        activity.ZuobiaoType.setText(activity.getResources().getStringArray(R.array.coordtypes)[activity.subModeL]);
    }
}
