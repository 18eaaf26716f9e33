/*
 * Positive-button handler of the edit dialog. It validates five fields, then overwrites the map of
 * the row that ItemEditListener stored in selectedIndex. When that row is the set currently in
 * use, the new values are also written to the app's default shared preferences and the
 * current-name label is updated.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

class FourParamEditListener implements android.content.DialogInterface.OnClickListener{
	final FourParamSet paramSet;
	private final EditText nameEdit;
	private final EditText xEdit;
	private final EditText yEdit;
	private final EditText rEdit;
	private final EditText kEdit;
	
	FourParamEditListener(FourParamSet fps,EditText et1,EditText et2,EditText et3,EditText et4,EditText et5) {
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
		if(nameEdit.getText().length()<1 || xEdit.getText().length()<1 ||yEdit.getText().length()<1 ||rEdit.getText().length()<1 ||kEdit.getText().length()<1 )
			{
			Toast.makeText(paramSet, "输入错误，检查参数是否输入完整！！！", Toast.LENGTH_LONG).show();
			}
		else if(paramSet.containsTitle(name)&&!name.equals(paramSet.title))
		{
			Toast.makeText(paramSet, "参数名重复！！！", Toast.LENGTH_LONG).show();
		}
		else
		{
		// SimpleAdapter.getItem returns the map held in the list, so the puts below edit the row
		// in place.
		HashMap<String,Object> temp = (HashMap<String,Object>)paramSet.adapter.getItem(paramSet.selectedIndex);
		// paramSet.title still holds the name from before this edit, so a renamed row is still
		// recognised as the current one.
		if(paramSet.title.equals(paramSet.currentParam))
		{
			String preferencesName = paramSet.getPackageName() + "_preferences";
			SharedPreferences prefs = paramSet.getSharedPreferences(preferencesName, 0);
			SharedPreferences.Editor editor = prefs.edit();
			// Keys are "FourParam" plus coordType, with the suffixes X0, Y0, R and K for the four
			// values.
			editor.putString("FourParam" + paramSet.coordType, name);//选取参数名
			editor.putString("FourParam" + paramSet.coordType + "X0",x0);
			editor.putString("FourParam" + paramSet.coordType + "Y0",y0);
			editor.putString("FourParam" + paramSet.coordType + "R",r);
			editor.putString("FourParam" + paramSet.coordType + "K",k);
			editor.commit();
			paramSet.currentParam = name;
			paramSet.currentParamView.setText(paramSet.currentParam);
		}
		temp.put("img", R.drawable.pic7);
		temp.put("title", name);
		temp.put("x0", x0);
		temp.put("y0", y0);
		temp.put("r", r);
		temp.put("k", k);
		paramSet.adapter.notifyDataSetChanged();
		}
	}
}
