/*
 * Extends SimpleAdapter so that each row's check box and edit icon act on the row's own backing
 * map. It keeps the owning FourParamSet so the edit listener can reach the activity.
 */
package com.ixnora;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CheckableItemAdapter extends SimpleAdapter {
	final FourParamSet paramSet;
	
	CheckableItemAdapter(FourParamSet fps ,Context context, List<? extends Map<String, ?>> items,
			int resource, String[] from, int[] to) {
		super(context, items, resource, from, to);
		paramSet = fps;
	}
		
		/**
		 * SimpleAdapter fills the row first. The map must be a HashMap that holds a non-null
		 * Boolean "checked", or the cast or the unboxing throws. New listeners are attached on
		 * each call because a recycled row still carries the listeners of its earlier position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = super.getView(position, convertView, parent);
			HashMap<String,Object> item = (HashMap<String,Object>)getItem(position);
			CheckBox checkBox = (CheckBox)row.findViewById(R.id.checkbox);
			//恢复勾选状态，点击时写回列表项
			checkBox.setChecked((Boolean)item.get("checked"));
			checkBox.setOnClickListener(new CheckChangeListener(this,item));
			ImageView itemEdit = (ImageView)row.findViewById(R.id.itemedit);
			itemEdit.setOnClickListener(new ItemEditListener(this, position, item));
			return row;				
	}
	
	
}
