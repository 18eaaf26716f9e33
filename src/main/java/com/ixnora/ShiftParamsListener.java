/*
 * Reads three shift values from its EditTexts when its dialog button is pressed, and either stores
 * them in the activity's parameter fields or reports bad input and returns all parameters and the
 * method choice to the no-parameter state. It works only with the three input boxes given to its
 * constructor.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

// 自定义三参数
class ShiftParamsListener implements DialogInterface.OnClickListener {
    final CoordActivity activity;
    /**
     * Input boxes supplied at construction; their text is read only inside onClick.
     */
    private final EditText shiftXInput;
    private final EditText shiftYInput;
    private final EditText shiftZInput;
    
    ShiftParamsListener(
            CoordActivity activity,
            EditText shiftXInput,
            EditText shiftYInput,
            EditText shiftZInput
            ) {
        this.activity = activity;
        this.shiftXInput = shiftXInput;
        this.shiftYInput = shiftYInput;
        this.shiftZInput = shiftZInput;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
        String shiftX = shiftXInput.getText().toString();
        String shiftY = shiftYInput.getText().toString();
        String shiftZ = shiftZInput.getText().toString();
        
        // All three shifts are required. They are stored in latitude, longitude and xCoord, the
        // fields the three-parameter branches of ConvertClickListener pass to Rotation. Unparsable
        // text is treated the same as empty input.
        if (shiftXInput.getText().length()>=1&&shiftYInput.getText().length()>=1&&shiftZInput.getText().length()>=1
                &&CoordFormatter.isNumber(shiftX)&&CoordFormatter.isNumber(shiftY)&&CoordFormatter.isNumber(shiftZ)){
            activity.latitude = Double.valueOf(shiftX);
            activity.longitude = Double.valueOf(shiftY);
            activity.xCoord = Double.valueOf(shiftZ);
            
        } else {
            Toast.makeText(
                           activity,"输入错误！！！",Toast.LENGTH_LONG
                           ).show();
            
            // 取消设置恢复原始参数
            activity.latitude = 0.0;
            activity.longitude = 0.0;
            activity.xCoord = 0.0;
            activity.yCoord = 0.0;
            activity.zCoord = 0.0;
            activity.scaleValue = 0.0;
            // Failure resets all seven parameter fields, not only the three this dialog sets, to
            // the same identity values ShiftModeApplyListener uses for no parameters.
            activity.scaleFactor = 1.0;
            activity.subModeR = 0;
            activity.modeValue.setText(activity.getResources().getStringArray(R.array.formats)[0]);
            // removeDialog discards the managed dialog with id 8, so the next showDialog for that
            // id builds it afresh rather than reusing it.
            activity.removeDialog(8);
        }
    }
}
