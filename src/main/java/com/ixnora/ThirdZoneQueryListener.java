/*
 * Derives the latitude and longitude range of a map sheet from three typed code parts and displays
 * it on the activity. After the emptiness check, each part goes through an activity parser, and 0
 * from any of them means invalid input. The quadrant value feeds both AlmanacCalculator calls.
 * CoordFormatter formats each edge, and the size labels and sheet header are filled in last.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class ThirdZoneQueryListener implements DialogInterface.OnClickListener{
	
	final TuFuFanWeiActivity activity;
	private final EditText firstInput;		
	private final EditText secondInput;		
	private final EditText thirdInput;				

	ThirdZoneQueryListener(TuFuFanWeiActivity activity, 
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
		
		if(firstInput.getText().length() < 1 || 
		   secondInput.getText().length() < 1 || 
		   thirdInput.getText().length() < 1) {
			Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
		}   	
		else if(activity.parseSheetIndex(sheet) == 0 || 
			     activity.parseZone(band) == 0 || 
			     activity.parseQuadrant(factor) == 0) 
		{
			Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
		}		
		else {			
			AlmanacCalculator converter = new AlmanacCalculator();
			float sheetSE = converter.latitudeSeconds(activity.parseSheetIndex(sheet), activity.parseQuadrant(factor));
			float zoneSE = converter.longitudeSeconds(activity.parseZone(band), activity.parseQuadrant(factor));	
			
			CoordFormatter formatter = new CoordFormatter();
		  	// The latitude span is 7200 seconds (2°) ending at the computed edge; for example,
		  	// 144000 gives 136800 to 144000.
		  	activity.mapLabelB.setText(formatter.formatDms(sheetSE-7200) + " ~ " + formatter.formatDms(sheetSE));
		  	// The longitude span is 10800 seconds (3°) starting at the computed edge, consistent
		  	// with the 3° and 2° labels below.
		  	activity.mapLabelA.setText(formatter.formatDms(zoneSE) + " ~ " + formatter.formatDms(zoneSE+10800));		  	
		  	activity.degreeLarge.setText("3°");
		  	activity.degreeSmall.setText("2°");
			activity.scaleHeader.setText(sheet + "-" + band + "-" + factor);			
		}
	}
}
