/*
 * Turns three typed map-sheet code parts into the latitude and longitude range of one sheet and
 * shows them on the activity. The texts are upper-cased and checked for emptiness. Each part is
 * then parsed by an activity method, and a result of 0 marks it invalid. Only when all three pass
 * does AlmanacCalculator compute the edge values in seconds, which CoordFormatter turns into the
 * range labels.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class FirstZoneQueryListener implements DialogInterface.OnClickListener{
	
	final TuFuFanWeiActivity activity;
	private final EditText firstInput;		
	private final EditText secondInput;		
	private final EditText thirdInput;		

	FirstZoneQueryListener(TuFuFanWeiActivity activity, 
			                    EditText firstInput, EditText secondInput, EditText thirdInput)	
	{				
	  this.activity = activity;
	  this.firstInput = firstInput;
	  this.secondInput = secondInput;
	  this.thirdInput = thirdInput;	  
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {				
		String sheet = firstInput.getText().toString().toUpperCase();		
		String band = secondInput.getText().toString().toUpperCase();
		String factor = thirdInput.getText().toString().toUpperCase();	
		
		// Emptiness is tested on the raw fields, so the upper-cased copies above are only used
		// once this check passes.
		if(firstInput.getText().length() < 1 || 
		   secondInput.getText().length() < 1 || 
		   thirdInput.getText().length() < 1) {
			Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
		}   	
		else if(activity.parseSheetIndex(sheet) == 0 || 
			     activity.parseZone(band) == 0 || 
			     activity.parseSheetNumber(factor) == 0) 
		{
			Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
		}		
		else {			
			AlmanacCalculator converter = new AlmanacCalculator();	
			float sheetSE = converter.latitudeTwelfthSeconds(activity.parseSheetIndex(sheet), activity.parseSheetNumber(factor));
			float zoneSE = converter.longitudeTwelfthSeconds(activity.parseZone(band), activity.parseSheetNumber(factor));			
			
			CoordFormatter formatter = new CoordFormatter();
		  	// The latitude range spans 1200 seconds (20') and ends at the computed value; for
		  	// example, sheetSE 144000 gives the range 142800 to 144000.
		  	activity.mapLabelB.setText(formatter.formatDms(sheetSE-1200) + " ~ " + formatter.formatDms(sheetSE));
		  	// The longitude range spans 1800 seconds (30') and starts at the computed value, which
		  	// fits the 30' and 20' sizes set below.
		  	activity.mapLabelA.setText(formatter.formatDms(zoneSE) + " ~ " + formatter.formatDms(zoneSE+1800));
		  	activity.degreeLarge.setText("30'");
		  	activity.degreeSmall.setText("20'");
			activity.scaleHeader.setText(sheet + "-" + band + "-" + factor);	 
		}		
	}	
}
