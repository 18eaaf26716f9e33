/*
 * Takes a radian value typed in a dialog, parses it and asks RadtoDegActivity to show it
 * converted. On empty or unparsable text it resets the labels and clears pendingFlag.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class RadtoDegAngleInputListener implements DialogInterface.OnClickListener{

	final RadtoDegActivity activity;
    
    private final EditText input;
    
    RadtoDegAngleInputListener(RadtoDegActivity activity, EditText input){
    	this.activity=activity;
        this.input = input;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int whichButton){
        //用户输入的值
        String str = input.getText().toString();
        
        // angleText is set before validation, so it keeps even empty or rejected text.
        activity.angleText=str;
        
        if(input.getText().length()<1){
            
            Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
            
            activity.degLabel.setText("请输入弧度");
            
            // Clearing pendingFlag stops RadtoDegChoiceConfirmListener from redrawing with an old
            // angleValue.
            activity.pendingFlag=false;
            
            activity.degValue.setText("");
            
        }else{
            
        	try{
        		// Double.valueOf rejects text that is not a decimal number, which leads to the
        		// same reset as empty input but exits early.
        		activity.angleValue=Double.valueOf(str);
        	}catch(NumberFormatException e){
        		Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
        		activity.degLabel.setText("请输入弧度");
        		activity.pendingFlag=false;
        		activity.degValue.setText("");
        		return;
        	}
        	activity.degLabel.setText(str+"rad");
            
        	// Marks angleValue as valid so a later change of display mode can redraw it.
        	activity.pendingFlag=true;
        	
        	activity.updateDisplay( activity.angleValue);
        }
        
        
    }

}
