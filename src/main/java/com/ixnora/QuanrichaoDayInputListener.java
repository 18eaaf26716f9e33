/*
 * Reads a day typed in a dialog and checks that it lies from 1 to 30. It stores the day on
 * QuanrichaoActivity and then rebuilds whichever results already have their other inputs.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class QuanrichaoDayInputListener implements DialogInterface.OnClickListener{
	
	final QuanrichaoActivity activity;
    
    private final EditText input;
    
    QuanrichaoDayInputListener(QuanrichaoActivity activity, EditText input){
    	
    	this.activity=activity;
        this.input = input;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int whichButton){
        //用户输入的值
        String str = input.getText().toString();
        
        if(input.getText().length()<1){
            
            Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
        }else if(Integer.valueOf(str)<=0||Integer.valueOf(str)>=31){
        	Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
        }else{
            
        	activity.dateText.setText(str+"日");
        	
        	activity.dateEntered=true;
        	activity.day=Integer.valueOf(str);
        	
        	// The tide-time result also needs the time dialog. Java evaluates the concatenation
        	// left to right, so describeTideTime runs before computedTideSeconds is read for
        	// describeLowTideTime.
        	if(activity.timeEntered){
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
        	
        	// The height result is rebuilt with the new day only once the reference-height dialog
        	// has set heightEntered.
        	if(activity.heightEntered){
	        	
        		String distanceAGeocode=activity.
        				describeHighTideHeight(
	    					activity.day,
	    					activity.tideRange,activity.tideAmplitude
	    					);
	        	
	        	String distanceBGeocode=
	    				distanceAGeocode+"\n"+activity.describeLowTideHeight(activity.meanLevel);
	        	
	        	activity.ruleText.setText(
	        			distanceBGeocode
	        			);
	        	}    
        	
        	
        }
        }
    
}
