/*
 * Reads an hour and minute from a dialog, accepting hours 0 to 23 and minutes 0 to 59. It stores
 * them on QuanrichaoActivity, shows them, and recomputes the tide-time text if a day is already
 * set.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class QuanrichaoTimeInputListener implements DialogInterface.OnClickListener{
	
	final QuanrichaoActivity activity;
    
    private final EditText input;
    private final EditText input1;
  
    
    QuanrichaoTimeInputListener(QuanrichaoActivity activity, 
    		EditText input,EditText input1){
    	
    	this.activity=activity;
        this.input = input;
        this.input1 = input1;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int whichButton){
        //用户输入的值
        String hour = input.getText().toString();
        String minute= input1.getText().toString();
        
        // Each empty field shows the same toast and leaves all fields unchanged.
        if(input.getText().length()<1){
            
            Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
        }
        else if(input1.getText().length()<1){
            
            Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
        }
        else if(
        		(Integer.valueOf(hour)<0||Integer.valueOf(hour)>=24)
        		||
        		(Integer.valueOf(minute)<0||Integer.valueOf(minute)>=60)
        		){
        	// Reached for hour 24 or minute 60, for example. Non-digit text throws
        	// NumberFormatException in the test above instead of reaching this toast.
        	Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
        }else{
            
        	activity. timeText.setText(hour+"时"+minute+"分");
        	
        	activity.timeEntered=true;
        	activity.hour=Integer.valueOf(hour);
        	activity.minute=Integer.valueOf(minute);
        	
        	// The tide-time result also needs a day. describeTideTime is evaluated before
        	// computedTideSeconds is read for the low-tide line.
        	if(activity.dateEntered){
	        	activity.resultText.setText(
	        			String.valueOf(
	        			activity.describeTideTime(
	        					activity.day,
	        					activity.hour,
	        					activity.minute)
	        					)
	        			+"\n"+activity.describeLowTideTime(activity.computedTideSeconds)
	        			);
	        		}    
        	
        	
        }
        }

}
