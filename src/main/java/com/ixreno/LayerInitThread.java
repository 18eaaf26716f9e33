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
	
	try{
		activity.initBaseLayer();
	}catch(Exception ex){
	}	 

	try{
		activity.initTrackLayer();
	}catch(Exception ex){
	}	
	
	try{
		activity.initPointLayer();
	}catch(Exception ex){
	}	 

	try{		
		activity.showGisLayer();
	}catch(Exception ex){
		Log.i("ShowGisLayer()", ex.toString());
	}
	 
}	   
}
