/*
 * Applies the edit dialog's eight fields to the row of a SevenParamSet list chosen by
 * owner.selectedIndex, with owner.titleValue as that row's name before editing. Empty fields, or a
 * name held by another row, stop the edit with a long toast. Otherwise the row's map is updated in
 * place and the adapter is notified. When the edited row is the one named by owner.currentParam,
 * the new name and values are also written to the app's default preference file and shown in
 * owner.currentParamText.
 */
package com.ixnora;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

//编辑参数的对话框的监听器
class SevenParamEditListener implements DialogInterface.OnClickListener{
	
	/**
	 * 外部实例引用
	 */
	final SevenParamSet owner;
	
	private final EditText nameInput;
	private final EditText dxInput;
	private final EditText dyInput;
	private final EditText dzInput;
	private final EditText rxInput;
	private final EditText ryInput;
	private final EditText rzInput;
	private final EditText mInput;
	
	/**
	 * 构造函数
	 */
	SevenParamEditListener(SevenParamSet owner,EditText nameInput,EditText dxInput,
			EditText dyInput,EditText dzInput,EditText rxInput,EditText ryInput,
			EditText rzInput,EditText mInput){
		this.owner=owner;
		this.nameInput=nameInput;
		this.dxInput=dxInput;
		this.dyInput=dyInput;
		this.dzInput=dzInput;
		this.rxInput=rxInput;
		this.ryInput=ryInput;
		this.rzInput=rzInput;
		this.mInput=mInput;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String nameValue = nameInput.getText().toString();
        String dxValue = dxInput.getText().toString();
        String dyValue = dyInput.getText().toString();
        String dzValue = dzInput.getText().toString();
        String rxValue = rxInput.getText().toString();
        String ryValue = ryInput.getText().toString();
        String rzValue = rzInput.getText().toString();
        String mValue = mInput.getText().toString();
        
  //输入检查
      	if (nameInput.getText().length() < 1 || dxInput.getText().length() < 1 ||
      			dyInput.getText().length() < 1 || dzInput.getText().length() < 1||
      			rxInput.getText().length() < 1 || ryInput.getText().length() < 1 ||
      			rzInput.getText().length() < 1 || mInput.getText().length()<1) {	
		   Toast.makeText(owner, "输入错误，检查参数是否输入完整！！！",Toast.LENGTH_LONG).show();  
		   
	  	}
      	else if (owner.isTitleTaken(nameValue) && !nameValue.equals(owner.titleValue)) {
		   // Keeping a row's own name is allowed: renaming A to A passes because the name equals
		   // titleValue, while renaming A to an existing B is refused.
		   Toast.makeText(owner, "参数名重复！！！",Toast.LENGTH_LONG).show();  
		   		
	  	}
		else {
			// This is the row looked up by owner.selectedIndex; the puts below update this map,
			// and unlike adding, its checked key is left as it was.
			HashMap<String, Object> item = (HashMap<String, Object>) owner.adapter.getItem(owner.selectedIndex);
    	
			// The test uses the old name held in titleValue, so it has to run before currentParam
			// is changed below.
			if (owner.titleValue.equals(owner.currentParam)) {
			//编辑的是当前参数时，更新保存的参数值，显示新名称
				String packageName=owner.getPackageName();
				// packageName + "_preferences" is the file name Android uses for an app's default
				// shared preferences.
				String sharedPreferencesName=packageName + "_preferences";
				SharedPreferences sharedPreferences=owner.getSharedPreferences(sharedPreferencesName,Context.MODE_PRIVATE);
				SharedPreferences.Editor preferencesEditor=sharedPreferences.edit();
				// Keys combine SevenParam with owner.coordType; for example, coordType "1" gives
				// SevenParam1 for the name and SevenParam1DX through SevenParam1M for the seven
				// values.
				preferencesEditor.putString("SevenParam"+owner.coordType,nameValue);
				preferencesEditor.putString("SevenParam"+owner.coordType+"DX",dxValue);
				preferencesEditor.putString("SevenParam"+owner.coordType+"DY",dyValue);
				preferencesEditor.putString("SevenParam"+owner.coordType+"DZ",dzValue);	
				preferencesEditor.putString("SevenParam"+owner.coordType+"RX",rxValue);
				preferencesEditor.putString("SevenParam"+owner.coordType+"RY",ryValue);
				preferencesEditor.putString("SevenParam"+owner.coordType+"RZ",rzValue);
				preferencesEditor.putString("SevenParam"+owner.coordType+"M",mValue);
				// commit writes the edits synchronously before the in-memory current name is
				// updated.
				preferencesEditor.commit();	
				
				// Keeps currentParam equal to the renamed row, so a later edit of this row is
				// still treated as the current one.
				owner.currentParam=nameValue;						
				owner.currentParamText.setText(owner.currentParam);					
					
			}
           item.put("img", R.drawable.ic_new);
           item.put("title", nameValue);
           item.put("dx", dxValue);
           item.put("dy", dyValue);
           item.put("dz", dzValue);
           item.put("rx", rxValue);
           item.put("ry", ryValue);
           item.put("rz", rzValue);
           item.put("m", mValue);
               
           // Notifies once, after all the puts, so the list redraws with the new values.
           owner.adapter.notifyDataSetChanged(); 
		}     		  
	}
}
