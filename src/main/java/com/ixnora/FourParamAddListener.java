/*
 * Positive-button handler of the dialog that adds a four-parameter set. It reads five text fields
 * and refuses an empty field or a title that FourParamSet already holds. Otherwise it appends a
 * new row map to the activity's shared items list and tells the adapter to redraw.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class FourParamAddListener implements android.content.DialogInterface.OnClickListener{
	final FourParamSet paramSet;
	private final EditText nameEdit;
	private final EditText xEdit;
	private final EditText yEdit;
	private final EditText rEdit;
	private final EditText kEdit;
	
	FourParamAddListener(FourParamSet fps,EditText et1,EditText et2,EditText et3,EditText et4,EditText et5) {
		paramSet = fps;
		nameEdit = et1;
		xEdit = et2;
		yEdit = et3;
		rEdit = et4;
		kEdit = et5;	
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String name = nameEdit.getText().toString();
		String x0 = xEdit.getText().toString();
		String y0 = yEdit.getText().toString();
		String r = rEdit.getText().toString();
		String k = kEdit.getText().toString();
		// Only emptiness is tested; x0, y0, r and k are stored as raw text without being parsed.
		if(nameEdit.getText().length()<1 || xEdit.getText().length()<1 ||yEdit.getText().length()<1 ||rEdit.getText().length()<1 ||kEdit.getText().length()<1 )
			{
			Toast.makeText(paramSet, "输入错误，检查参数是否输入完整！！！", Toast.LENGTH_LONG).show();
			}
		else if(paramSet.containsTitle(name))
		{
			Toast.makeText(paramSet, "参数名重复！！！", Toast.LENGTH_LONG).show();
		}
		else
		{
		Map<String,Object> temp = new HashMap<String,Object>();
		temp.put("img", R.drawable.pic7);
		temp.put("title", name);
		temp.put("x0", x0);
		temp.put("y0", y0);
		temp.put("r", r);
		temp.put("k", k);
		// New rows start unchecked; CheckableItemAdapter unboxes this value, so it has to be
		// present.
		temp.put("checked", false);
		paramSet.items.add(temp);
		paramSet.adapter.notifyDataSetChanged();
		}
	}
}
