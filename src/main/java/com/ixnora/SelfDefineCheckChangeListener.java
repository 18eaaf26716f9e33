package com.ixnora;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

class SelfDefineCheckChangeListener implements View.OnClickListener{
	final SelfDefineListAdapter adapter;//持有适配器的引用
	private final HashMap<String, Object> item;
	SelfDefineCheckChangeListener(SelfDefineListAdapter adapter,HashMap<String, Object> item){
		this.adapter= adapter;
		this.item=item;
	}
	public void onClick(View v) {
		CheckBox cb=(CheckBox) v;
		// Writes the box state into the row map so that recycled rows redraw it correctly.
		item.put("checked", cb.isChecked());
    }
}
