/*
 * Keeps a row's checked flag in step with its checkbox. Each click copies the box's new state into
 * the row map's checked key, which ThreeParamListAdapter reads back when it redraws that row.
 */
package com.ixnora;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

//参数列表前的多选框Listener
class ThreeParamCheckListener implements View.OnClickListener{
	
	/**
	 * 外部实例
	 */
	final ThreeParamListAdapter owner;
	
	private final HashMap<String, Object> item;
	
	/**
	 * 构造函数
	 * @param owner 外部实例
	 * @param item 对应的列表条目
	 */
	ThreeParamCheckListener(ThreeParamListAdapter owner,HashMap<String, Object> item){
		this.owner=owner;
		this.item=item;
	}

	public void onClick(View arg0){
		CheckBox checkbox= (CheckBox)arg0;
		item.put("checked", checkbox.isChecked());    		
      }
}
