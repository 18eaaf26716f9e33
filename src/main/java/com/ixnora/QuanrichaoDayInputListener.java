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
        
        // Empty text is rejected first, because Integer.valueOf("") would throw
        // NumberFormatException.
        if(input.getText().length()<1){
            
            Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
        }else if(Integer.valueOf(str)<=0||Integer.valueOf(str)>=31){
        	Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
        }else{
            
        	activity. dayText.setText(str+"日");
        	
        	// The time listener reads this flag, so either dialog can complete the pair.
        	activity.dayEntered=true;
        	activity.day=Integer.valueOf(str);
        	
        	// The time result needs both day and time; whichever arrives second prints it.
        	if(activity.timeEntered){
	        	activity. timeResultText.setText(
	        			String.valueOf(
	        			activity.getQueryCalendar(
	        					activity.day,
	        					activity.hour,
	        					activity.minute)
	        					)
	        			+"\n"+activity. formatTimeResult(activity. timeFactor)
	        			);
	        		}    
        	
        	// The distance result also uses the day, so it is refreshed here too.
        	if(activity.distanceEntered){
	        	
        		String distanceAGeocode=activity.
        				getQueryCoordinate(
	    					activity.day,
	    					activity.firstDistance,activity. secondDistance
	    					);
	        	
	        	String distanceBGeocode=
	    				distanceAGeocode+"\n"+activity.formatDistanceResult(activity.thirdDistance);
	        	
	        	activity. distanceResultText.setText(
	        			distanceBGeocode
	        			);
	        	}    
        	
        	
        }
        }
    
}
