/*
 * Click handler for a row's check box: writes the box's new checked state into that row's map
 * under "checked", where getView reads it back.
 */
package com.ixnora;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

class CheckChangeListener implements View.OnClickListener{
	final CheckableItemAdapter adapter;
	private final HashMap item;
	
	CheckChangeListener(CheckableItemAdapter cia,HashMap map) {
		adapter = cia;
		item = map;
	}

	public void onClick(View v) {	
			item.put("checked", ((CheckBox)v).isChecked());
	}

}
