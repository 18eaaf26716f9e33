/*
 * Copies a row's check-box state into its item map under checked, so the adapter can restore it
 * when the row view is reused.
 */
package com.selnevio.points;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

class CheckBoxClickListener implements View.OnClickListener
{
	final GisDataListAdapter adapter;
	private final HashMap item;
	CheckBoxClickListener(GisDataListAdapter adap,HashMap it)
	{
		adapter = adap;
		item = it;
	}
	public void onClick(View v)
	{
		CheckBox checkBox = (CheckBox)v;
		item.put("checked", checkBox.isChecked());			//记录选中状态
	}
}
