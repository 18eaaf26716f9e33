/*
 * Background thread that runs the activity's map layer setup in a fixed order: base layer, track
 * layer, point layer, then showing the GIS layer.
 */
package com.ixreno;

import android.util.Log;

class LayerInitThread extends Thread{
MainMapActivity activity;
LayerInitThread(MainMapActivity activity){
    super();
    this.activity=activity;
}    
@Override    
public void run(){
	
	// Each step has its own try block, so a failure in one step is logged and the later steps
	// still run.
	try{
		activity.initBaseLayer();
	}catch(Exception ex){
		Log.e("InitBaseLayer()", ex.toString(), ex);
	}	 

	try{
		activity.initTrackLayer();
	}catch(Exception ex){
		Log.e("InitTrackLayer()", ex.toString(), ex);
	}	
	
	try{
		activity.initPointLayer();
	}catch(Exception ex){
		Log.e("InitPointLayer()", ex.toString(), ex);
	}	 

	try{		
		activity.showGisLayer();
	}catch(Exception ex){
		// This last failure is logged at info level and without the stack trace.
		Log.i("ShowGisLayer()", ex.toString());
	}
	 
}	   
}
