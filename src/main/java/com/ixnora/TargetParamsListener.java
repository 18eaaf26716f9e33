/*
 * Applies a custom target ellipsoid from two text fields when its dialog is confirmed: values that
 * parse set altSemiMajor and altFlattening and are saved to SharedPreferences; otherwise a toast
 * is shown and the target falls back to a preset. Parsing is done with Double.valueOf inside a try
 * block rather than with a separate number check.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

class TargetParamsListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    private final EditText semiMajorInput;
    private final EditText flatteningInput;
    private final SharedPreferences prefs;
    
    TargetParamsListener(
            CoordActivity activity,
            EditText semiMajorInput,
            EditText flatteningInput,
            SharedPreferences prefs
            ) {
        this.activity = activity;
        this.semiMajorInput = semiMajorInput;
        this.flatteningInput = flatteningInput;
        this.prefs = prefs;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
        String semiMajor = semiMajorInput.getText().toString();
        String flattening = flatteningInput.getText().toString();
        Double semiMajorValue = null, flatteningValue = null;
        // The parse stops at the first failure: if the semi-major text is bad, flattening is never
        // parsed and both stay null. Double.valueOf also accepts forms such as 6.378e6 and
        // surrounding spaces.
        try {
            semiMajorValue = Double.valueOf(semiMajor);
            flatteningValue = Double.valueOf(flattening);
        } catch (NumberFormatException e) {
        }
        
        // Both fields must be non-empty and readable by Double.valueOf; text it cannot read
        // is handled like empty input.
        if (semiMajorInput.getText().length()>=1&&flatteningInput.getText().length()>=1&&semiMajorValue!=null&&flatteningValue!=null){
            
            // Both values are non-null here, so unboxing cannot throw.
            activity.altSemiMajor = semiMajorValue;
            // Stored as the reciprocal of the entered inverse flattening; entering 300 gives about
            // 0.0033333.
            activity.altFlattening = 1.0 / flatteningValue;
            
            // 保存参数
            SharedPreferences.Editor editor = prefs.edit();
            // Raw text is saved under Ta and Tf, so the stored flattening is the entered inverse
            // value rather than the reciprocal.
            editor.putString("Ta",semiMajor);
            editor.putString("Tf",flattening);
            editor.commit();
            
        } else {
            Toast.makeText(
                           activity,"输入错误！！！",Toast.LENGTH_LONG
                           ).show();
            
            // 取消设置恢复原始参数
            activity.altSemiMajor = activity.semiMajorAxesAlt[1];
            // Together with the axis above, empty or unreadable input falls back to target preset 1, labelled
            // 北京54, and the pending target choice returns to 1.
            activity.altFlattening = activity.flatteningsAlt[1];
            activity.subModeP=1;
            activity.targetCoordValue.setText("北京54");
        }
    }
}
