/*
 * SimpleAdapter for the three-parameter list that also wires each row's checkbox and edit icon.
 * SimpleAdapter binds the mapped fields, then getView sets the checkbox from the row map's checked
 * key and attaches listeners bound to that row's map and position.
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

class ThreeParamListAdapter extends SimpleAdapter{

	/**
	 * 外部实例引用
	 */
	final ThreeParamSet owner;
	
	ThreeParamListAdapter(ThreeParamSet owner,Context context, 
			List<? extends Map<String, ?>> data, int resource, 
			String[] from, int[] to) {
		super(context, data, resource, from, to);
		
		this.owner=owner;
	}

	
 	//以下方法重载部分是为了使CheckBox和ImageView生效
	@SuppressWarnings("unchecked")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
     	
        final HashMap<String, Object> item = (HashMap<String, Object>) this.getItem(position);
        
        CheckBox checkbox = (CheckBox) v.findViewById(R.id.checked);
        // Every row map needs a Boolean under checked; a missing key would fail on unboxing.
        checkbox.setChecked((Boolean)item.get("checked"));
        // Listeners are replaced on each call because a converted view may now show a different
        // row.
        checkbox.setOnClickListener(new ThreeParamCheckListener(this,item));
        
        ImageView editImage = (ImageView) v.findViewById(R.id.edit);
        editImage.setOnClickListener(new ThreeParamEditItemListener(this,position,item));
        
        return v;
    }
}
