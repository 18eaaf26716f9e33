/*
 * Reads the map-offset setting from the app's default preferences file and reports whether the
 * selected map is marked as offset.
 */
package com.ixreno;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * 谷歌地图、高德地图是偏移的
 */
public class MapOffsetChecker {
	Context context;
	
	public MapOffsetChecker(Context context){
		this.context=context;
	}
	
	//偏移地图返回true，否则返回false
	public boolean isMapOffset(){	
		boolean isOff;
		String prefsName = context.getPackageName()+"_preferences";			
		SharedPreferences sp = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);		  		
  		// A missing key defaults to the offset label, so an unset preference counts as offset; any
  		// other stored string gives false.
  		String mapOffset=sp.getString("isMapOffset", "偏移地图");
  		if(mapOffset.equals("偏移地图") ){
  		  isOff=true;	
  		}else{
  		  isOff=false;	
  		}		
  		return isOff;
	}
}
