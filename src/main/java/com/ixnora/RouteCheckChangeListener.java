/*
 * Copies a row checkbox's new state into its row map under checked, so the click is kept when
 * getView resets the box from the map after a redraw.
 */
package com.ixnora;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

class RouteCheckChangeListener implements View.OnClickListener{
	final RouteListAdapter adapter;//持有适配器的引用
	private final HashMap<String, Object> item;
	RouteCheckChangeListener(RouteListAdapter adapter,HashMap<String, Object> item){
		this.adapter= adapter;
		this.item=item;
	}
	public void onClick(View v) {
		CheckBox cb=(CheckBox) v;
		item.put("checked", cb.isChecked());
    }
}
