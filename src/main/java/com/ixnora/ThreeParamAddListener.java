/*
 * Validates the add dialog's name and dx, dy, dz fields and appends a new row to the ThreeParamSet
 * list. If any field is empty, or owner.isTitleTaken reports the name as used, a long toast is
 * shown and nothing is added. Otherwise a map with the row keys is appended to owner.items and
 * owner.adapter is notified.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

//新增参数对话框的监听器
class ThreeParamAddListener implements DialogInterface.OnClickListener{
	
	/**
	 * 外部实例引用
	 */
	final ThreeParamSet owner;
	
	private final EditText nameInput;
	private final EditText dxInput;
	private final EditText dyInput;
	private final EditText dzInput;
	
	/**
	 * 构造函数
	 * @param owner 外部实例引用
	 */
	ThreeParamAddListener(ThreeParamSet owner,EditText nameInput,EditText dxInput,
			EditText dyInput,EditText dzInput){
		this.owner=owner;
		this.nameInput=nameInput;
		this.dxInput=dxInput;
		this.dyInput=dyInput;
		this.dzInput=dzInput;
	}

	public void onClick(DialogInterface dialog, int which) {
		String nameValue = nameInput.getText().toString();
         String dxValue = dxInput.getText().toString();
         String dyValue = dyInput.getText().toString();
         String dzValue = dzInput.getText().toString();
         //输入检查
       	 if (nameInput.getText().length() < 1 || dxInput.getText().length() < 1 ||
       			dyInput.getText().length() < 1 || dzInput.getText().length() < 1 ) {
       		 // Reached when any of the four fields is empty; the list stays unchanged.
       		 Toast.makeText(owner, "输入错误，检查参数是否输入完整！！！",Toast.LENGTH_LONG).show(); 
       	}
       	else if (owner.isTitleTaken(nameValue)) {
       		Toast.makeText(owner, "参数名重复！！！",Toast.LENGTH_LONG).show();  
       	}
       	else {
       		//将新增条目添加进数据列表
       		Map<String, Object> item = new HashMap<String, Object>();
              		item.put("img", R.drawable.ic_new);
              		item.put("title", nameValue);
              		item.put("dx", dxValue);
              		item.put("dy", dyValue);
              		item.put("dz", dzValue);
              		// ThreeParamListAdapter unboxes this key for each row's checkbox, so every row
              		// needs a Boolean here.
              		item.put("checked", false); 
              		
              		owner.items.add(item);
              		// Notifying after the add makes the new row appear.
              		owner.adapter.notifyDataSetChanged();  
         	}
	}

}
