/*
 * Applies a route name typed in a dialog to RouteManager, rejecting empty names and names already
 * taken. It changes the list row at mg.unusedIndex. When the edited route is the current route, it
 * also stores the new name in preferences and on screen.
 */
package com.ixnora;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

class RouteNameInputListener implements DialogInterface.OnClickListener{

	
	
	 private final EditText input;
	 
     final RouteManager mg;
 	
     RouteNameInputListener(RouteManager mg, EditText input)
 	{
 		this.mg=mg;
 		this.input = input;
 	}

	@Override
	
	public void onClick(DialogInterface dialog, int which)
	{
		String str = input.getText().toString();
        
        if(input.getText().length()<1){
        	Toast.makeText(mg, "输入错误！", 
                     Toast.LENGTH_LONG).show();
        }else if(mg.nameExists(str)&&!str.equals(mg.editTarget)){
        	Toast.makeText(mg, "航线名重复！！！", 
                    Toast.LENGTH_LONG).show();
        }else{
            
        	HashMap<String, String>map=(HashMap<String, String>)
        			mg.routeAdapter.getItem(mg.unusedIndex);
        	
        	
        	if(mg.editTarget.equals(mg.currentRoute)){
    			// packageName plus _preferences is the file the default SharedPreferences use. The
    			// key is Route followed by coordType, so each coordinate type keeps its own
    			// current route name.
    			SharedPreferences mPerferences 
    			  = mg.getSharedPreferences(mg.getPackageName() 
    					       + "_preferences", Context.MODE_PRIVATE);
    			
    			SharedPreferences.Editor editor = mPerferences.edit();
    			
    			editor.putString("Route"+mg.coordType,
    						 str);//条目名称

    		 
    			editor.commit();
    			
    			mg.currentRoute=str;
            	
            	mg.currentRouteText.setText(mg.currentRoute);
            	
            }
        	
        	// The adapter's map is changed in place, so notifyDataSetChanged is what redraws the
        	// row with the new title.
        	map.put("title",str);
        	mg.routeAdapter.notifyDataSetChanged();
            
        }
        
		 
		 
	}

}
