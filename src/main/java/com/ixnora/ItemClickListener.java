/*
 * Row-click handler for the four-parameter list; it reads the clicked row's map and changes no
 * state.
 */
package com.ixnora;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ItemClickListener implements AdapterView.OnItemClickListener{
	final FourParamSet paramSet;
	
	ItemClickListener(FourParamSet fps){
		paramSet = fps;
	}
	
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		HashMap<String,Object> item = (HashMap<String,Object>)parent.getItemAtPosition(position);
	}

}
