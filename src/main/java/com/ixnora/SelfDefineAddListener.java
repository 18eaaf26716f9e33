/*
 * Adds a custom coordinate parameter row from three fields, after checking that none is empty and
 * that the name is not already used; otherwise it shows a toast.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

class SelfDefineAddListener implements DialogInterface.OnClickListener{
	final SelfDefineCoord selfDefineCoord;//持有SelfDefineCoord的引用
	private final EditText nameInput;
	private final EditText coordInput;
	private final EditText valueInput;
	SelfDefineAddListener(SelfDefineCoord selfDefineCoord,EditText nameInput,EditText coordInput,EditText valueInput){
		this.selfDefineCoord= selfDefineCoord;
		this.nameInput=nameInput;
		this.coordInput=coordInput;
		this.valueInput=valueInput;
	}
	public void onClick(DialogInterface dialog,int which){ 
			String item_name = nameInput.getText().toString();
			String item_label1 = coordInput.getText().toString();
			String item_label2 = valueInput.getText().toString();
			// All three fields must be non-empty; the value is kept as typed text and not parsed
			// here, whereas SelfDefineEditListener parses it when the row is the current
			// parameter.
			if (nameInput.getText().length() < 1 || coordInput.getText().length() < 1 || valueInput.getText().length() < 1)
				Toast.makeText(selfDefineCoord, "输入错误，检查参数是否输入完整！！！", Toast.LENGTH_LONG).show();
			else if (selfDefineCoord.nameExists(item_name))// 检测参数名是否重复
				Toast.makeText(selfDefineCoord, "参数名重复！！！", Toast.LENGTH_LONG).show();
			else {
				// Keys sa and sf hold the coordinate text and the value text; checked starts false
				// because SelfDefineListAdapter unboxes it as a Boolean.
				HashMap<String, Object> item = new HashMap<String, Object>();
				item.put("img", R.drawable.menu_button);
				item.put("title", item_name);
				item.put("sa", item_label1);
				item.put("sf", item_label2);
				item.put("checked", false);
				selfDefineCoord.coordItems.add(item);
				selfDefineCoord.coordAdapter.notifyDataSetChanged();
			}
    }
}
