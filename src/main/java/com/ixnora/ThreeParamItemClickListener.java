/*
 * Receives clicks on rows of the ThreeParamSet list and fetches the clicked row by position as a
 * string-keyed map.
 */
package com.ixnora;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ThreeParamItemClickListener implements AdapterView.OnItemClickListener{
	
	/**
	 * 外部实例引用
	 */
	final ThreeParamSet owner;
	
	/**
	 * 构造函数
	 * @param owner 外部实例引用
	 */
	ThreeParamItemClickListener(ThreeParamSet owner){
		this.owner=owner;
	}

	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView  listView, View view, int position, long id) {   
		
		@SuppressWarnings("unused")
		HashMap<String, Object> item = (HashMap<String, Object>) listView.getItemAtPosition(position);	   	  		
	}

}
