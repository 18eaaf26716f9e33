/*
 * Applies the edit dialog's name and dx, dy, dz fields to the row at owner.selectedIndex, with
 * owner.titleValue as its name before editing. Empty fields, or a name used by another row, stop
 * the edit with a toast. Otherwise the row map is updated in place and the adapter is notified. If
 * that row is owner.currentParam, the new values also go to the default preference file and to
 * currentParamText.
 */
package com.ixnora;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

//编辑参数的对话框的监听器
class ThreeParamEditListener implements DialogInterface.OnClickListener{
	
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
	 */
	ThreeParamEditListener(ThreeParamSet owner,EditText nameInput,EditText dxInput,
			EditText dyInput,EditText dzInput){
		this.owner=owner;
		this.nameInput=nameInput;
		this.dxInput=dxInput;
		this.dyInput=dyInput;
		this.dzInput=dzInput;
	}
	
	@SuppressWarnings("unchecked")
	public void onClick(DialogInterface dialog,int which) {
		String nameValue = nameInput.getText().toString();
        String dxValue = dxInput.getText().toString();
        String dyValue = dyInput.getText().toString();
        String dzValue = dzInput.getText().toString();
        
  //输入检查
      	if (nameInput.getText().length() < 1 || dxInput.getText().length() < 1 ||
      			dyInput.getText().length() < 1 || dzInput.getText().length() < 1) {	
		   Toast.makeText(owner, "输入错误，检查参数是否输入完整！！！",Toast.LENGTH_LONG).show();  
		   
	  	}
      	else if (owner.isTitleTaken(nameValue) && !nameValue.equals(owner.titleValue)) {
		   // A row may keep its own name: A to A passes, but A to an existing B is refused.
		   Toast.makeText(owner, "参数名重复！！！",Toast.LENGTH_LONG).show();  
		   		
	  	}
		else {
			// The row map that the puts below update; its checked flag is left untouched.
			HashMap<String, Object> item = (HashMap<String, Object>) owner.adapter.getItem(owner.selectedIndex);
    	
			// Compares the old name, so it must run before currentParam is reassigned below.
			if (owner.titleValue.equals(owner.currentParam)) {
			//编辑的是当前参数时，更新保存的参数值，显示新名称
				String packageName=owner.getPackageName();
				String sharedPreferencesName=packageName + "_preferences";
				SharedPreferences sharedPreferences=owner.getSharedPreferences(sharedPreferencesName,Context.MODE_PRIVATE);
				SharedPreferences.Editor preferencesEditor=sharedPreferences.edit();
				// With coordType "0", for example, the keys are ThreeParam0 for the name and
				// ThreeParam0DX, ThreeParam0DY, ThreeParam0DZ for the values.
				preferencesEditor.putString("ThreeParam"+owner.coordType,nameValue);
				preferencesEditor.putString("ThreeParam"+owner.coordType+"DX",dxValue);
				preferencesEditor.putString("ThreeParam"+owner.coordType+"DY",dyValue);
				preferencesEditor.putString("ThreeParam"+owner.coordType+"DZ",dzValue);	
				preferencesEditor.commit();	
				
				// Keeps currentParam matching the renamed row, so later edits of it still update
				// the preferences.
				owner.currentParam=nameValue;						
				owner.currentParamText.setText(owner.currentParam);					
					
			}
           item.put("img", R.drawable.ic_new);
           item.put("title", nameValue);
           item.put("dx", dxValue);
           item.put("dy", dyValue);
           item.put("dz", dzValue);
               
           // A single notify after all the puts redraws the row.
           owner.adapter.notifyDataSetChanged(); 
		}     		  
	}
}
