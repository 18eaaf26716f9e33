/*
 * Receives clicks on rows of a SevenParamSet list and fetches the clicked row through
 * getItemAtPosition, cast to the string-keyed map shape that the add listener stores.
 */
package com.ixnora;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SevenParamItemClickListener implements AdapterView.OnItemClickListener{
	
	/**
	 * 外部实例引用
	 */
	final SevenParamSet owner;
	
	/**
	 * 构造函数
	 * @param owner 外部实例引用
	 */
	SevenParamItemClickListener(SevenParamSet owner){
		this.owner=owner;
	}

	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView  av, View v,
			int index, long id) {   
	  	  			
  	HashMap<String, Object> item = (HashMap<String, Object>) av.getItemAtPosition(index);
       	  	
  	
	}
}
