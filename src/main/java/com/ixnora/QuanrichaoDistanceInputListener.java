/*
 * Reads two reference days and three numbers from a five-field dialog and shows each with its
 * unit. It stores them on QuanrichaoActivity and marks the height inputs as entered. If a day was
 * already given, it also recomputes the high and low tide height text.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class QuanrichaoDistanceInputListener implements DialogInterface.OnClickListener{
	
	final QuanrichaoActivity activity;
    
    private final EditText input1;
    private final EditText input2;
    private final EditText input3;
    private final EditText input4;
    private final EditText input5;
    
    QuanrichaoDistanceInputListener(QuanrichaoActivity activity, 
    		EditText input1,EditText input2,
    		EditText input3,EditText input4,EditText input5){
    	
    	this.activity=activity;
    	
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.input5 = input5;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int whichButton){
        //用户输入的值
        String str1 = input1.getText().toString();
        String str2 = input2.getText().toString();
        String str3 = input3.getText().toString();
        String str4 = input4.getText().toString();
        String str5 = input5.getText().toString();
        
        // All five fields must be non-empty and the last three must pass CoordFormatter.isNumber.
        // The two day fields get no such check, so non-digit day text throws NumberFormatException
        // in the next test.
        if(
        		input1.getText().length()<1
        		||
        		input2.getText().length()<1
        		||
        		input3.getText().length()<1
        		||
        		input4.getText().length()<1
        		||
        		input5.getText().length()<1
        		||
        		!CoordFormatter.isNumber(str3)||!CoordFormatter.isNumber(str4)||!CoordFormatter.isNumber(str5)
        		){
            
            Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
            
        }else if(
        		(Integer.valueOf(str1)<=0||Integer.valueOf(str1)>=31)
        		||
        		(Integer.valueOf(str2)<=0||Integer.valueOf(str2)>=31)
        		
        		){
        	// Reached when either reference day is outside 1..30, for example 31; in that case no
        	// display text or field is changed.
        	Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
        }
        
        else{
            
        	// The display views get the raw typed text with units appended, before any parsing.
        	activity.heightText.setText(str1+"日和"+str2+"日");
        	activity.rangeText.setText(str3+"m");
        	activity.highTideText.setText(str4+"m");
        	activity.lowTideText.setText(str5+"m");
        	
        	// The first and second reference days go into morningHour and eveningHour, while the
        	// three decimals become range, amplitude and mean level.
        	activity.morningHour=Integer.valueOf(str1);
        	activity.eveningHour=Integer.valueOf(str2);
        	activity.tideRange=Float.valueOf(str3);
        	activity.tideAmplitude=Float.valueOf(str4);
        	activity.meanLevel=Float.valueOf(str5);
        	
        	// Setting heightEntered lets the day dialog rebuild the height result later if the day
        	// is entered after this dialog.
        	activity.heightEntered=true;
        	
        	
        	// The query takes activity.day from the day dialog and the two reference days stored
        	// above. It runs only once a day has been entered.
        	if(activity.dateEntered){
	        	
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
