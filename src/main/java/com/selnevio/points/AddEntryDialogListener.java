/*
 * Confirm handler for the new-entry dialog: it checks the typed name, then adds the record to both
 * the list and storage.
 */
package com.selnevio.points;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

class AddEntryDialogListener implements DialogInterface.OnClickListener
{
	final GisActivity activity;
	private final EditText input;
	AddEntryDialogListener(GisActivity act, EditText editText)
	{
		activity = act;
		input = editText;
	}
	public void onClick(DialogInterface dialog, int which)
	{
		//检查name参数的合法性
		String name = input.getText().toString();
		// Empty names, and names already present according to titleExists, get a toast and add
		// nothing.
		if(input.getText().length() < 1)
		{
			Toast.makeText(activity.context, R.string.toast_entry_name_error,
							Toast.LENGTH_LONG).show();
		}
		else if(activity.titleExists(name))
		{
			Toast.makeText(activity.context, R.string.toast_title_identical,
						Toast.LENGTH_LONG).show();
		}
		else
		{
			// The creation time in milliseconds is the record's key; other listeners build the
			// table name as GIS followed by this value.
			String time = String.valueOf(System.currentTimeMillis());		//记录时间
			HashMap map = new HashMap<String,Object>();
			map.put("img", R.drawable.add_data_flag2);
			map.put("title", name);
			map.put("time", time);
			map.put("checked", false);
			// The list is updated before insertRecord, so the row is already visible if the insert
			// fails.
			activity.items.add(map);
			activity.adapter.notifyDataSetChanged();				//更新视图
			activity.insertRecord(map);            					//插入记录
		}
	}
}
