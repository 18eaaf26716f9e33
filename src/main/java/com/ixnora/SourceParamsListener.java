/*
 * Applies a custom source ellipsoid from two text fields when its dialog is confirmed: valid input
 * sets defaultSemiMajor and defaultFlattening and saves the entered text to SharedPreferences,
 * while invalid input shows a toast and falls back.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

class SourceParamsListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    private final EditText semiMajorInput;
    private final EditText flatteningInput;
    private final SharedPreferences prefs;
    
    SourceParamsListener(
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
        
        // Both fields must be non-empty and hold text that Double.valueOf can read.
        if (semiMajorInput.getText().length()>=1&&flatteningInput.getText().length()>=1
                &&CoordFormatter.isNumber(semiMajor)&&CoordFormatter.isNumber(flattening)){
            
            activity.defaultSemiMajor = Double.valueOf(semiMajor);
            // The second field is read as an inverse flattening and stored as its reciprocal:
            // entering 300 gives 1/300, about 0.0033333. An entry of 0 passes the checks and
            // yields Infinity, since double division by zero does not throw.
            activity.defaultFlattening = 1.0 / Double.valueOf(flattening);
            
            // 保存参数
            SharedPreferences.Editor editor = prefs.edit();
            // The raw entered strings are saved under Sa and Sf, so the stored flattening text is
            // the inverse value, not the reciprocal kept in defaultFlattening.
            editor.putString("Sa",semiMajor);
            editor.putString("Sf",flattening);
            // commit writes synchronously and returns whether it succeeded; that result is ignored
            // here.
            editor.commit();
            
        } else {
            Toast.makeText(
                           activity,"输入错误！！！",Toast.LENGTH_LONG
                           ).show();
            
            // 取消设置恢复原始参数
            activity.defaultSemiMajor = activity.semiMajorAxes[0];
            // Together with the axis above, empty or unreadable input falls back to preset 0, labelled WGS-84,
            // and the pending datum choice returns to 0.
            activity.defaultFlattening = activity.flattenings[0];
            activity.subModeM=0;
            activity.formatValue.setText("WGS-84");
        }
    }
}
