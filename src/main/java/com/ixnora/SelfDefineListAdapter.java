/*
 * SimpleAdapter for custom-parameter rows. After the standard binding, it sets the row checkbox
 * from the map's checked value and attaches listeners to the checkbox and the menu icon; the
 * menu-icon listener leads to editing through SelfDefineItemClickListener.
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

class SelfDefineListAdapter extends SimpleAdapter {
	final SelfDefineCoord selfDefineCoord;//持有SelfDefineCoord的引用
	@SuppressWarnings({ "unchecked" })
	SelfDefineListAdapter(SelfDefineCoord selfDefineCoord, Context context, List<? extends Map<String, Object>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.selfDefineCoord= selfDefineCoord;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v=super.getView(position, convertView, parent);
		HashMap<String, Object> item=(HashMap<String, Object>) getItem(position);
		CheckBox box = (CheckBox) v.findViewById(R.id.tool_item_check_box);
		// Every row map needs a Boolean under checked, or the unboxing throws;
		// SelfDefineAddListener stores false.
		box.setChecked((Boolean) item.get("checked"));
		// Listeners are rebound on each call because a recycled convertView still holds the
		// listeners of its previous row.
		box.setOnClickListener(new SelfDefineCheckChangeListener(this, item));//设置checkbox改变监听器	
		ImageView im=(ImageView) v.findViewById(R.id.tool_item_menu);
		im.setOnClickListener(new SelfDefineItemClickListener(this, position, item));//设置弹出菜单监听器
		return v;
	}    
}
