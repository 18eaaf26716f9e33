/*
 * Positive-button handler of the add dialog for latitude and longitude in decimal degrees. It
 * refuses empty, non-numeric or out-of-range input and a title that is already taken. Otherwise it
 * appends an unmatched row that holds both texts exactly as typed.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class ManualAddGeoListener implements android.content.DialogInterface.OnClickListener{
	
    final ManualAdaptSet adaptSet;
	private final EditText nameEdit;
	private final EditText latEdit;
	private final EditText lonEdit;
	
	ManualAddGeoListener(ManualAdaptSet mas, EditText et1, EditText et2, EditText et3){
		adaptSet = mas;
		nameEdit = et1;
		latEdit = et2;
		lonEdit = et3;	
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String name = nameEdit.getText().toString();
		String latitude = latEdit.getText().toString();
		String longitude = lonEdit.getText().toString();
		// Latitude beyond ±90, longitude beyond ±180 and non-numeric text are rejected. Parsing
		// runs only when no field is empty.
		if(nameEdit.getText().length()<1 || latEdit.getText().length()<1 || lonEdit.getText().length()<1 ||
		outOfRange(latitude, 90) || outOfRange(longitude, 180)){
			Toast.makeText(adaptSet, "输入错误，检查参数是否输入正确！！！", Toast.LENGTH_LONG).show();
			}
		else if(adaptSet.isTitleTaken(name)){
			Toast.makeText(adaptSet, "参数名重复！！！", Toast.LENGTH_LONG).show();
		}
		else{
		Map<String,Object> temp = new HashMap<String,Object>();
		temp.put("title", name);
		temp.put("positiontype", "坐标格式 " + adaptSet.projectionName);
		// The typed text is stored unchanged, so "30.50" stays "30.50" both in tb and in the B=
		// label.
		temp.put("tb", latitude);
		temp.put("tl", longitude);
		temp.put("dx", "null");	//尚未匹配，dx,dy,dz为null
		temp.put("dy", "null");
		temp.put("dz", "null");
		temp.put("posx", "B=" + latitude + "°");
		temp.put("posy", ", L=" + longitude + "°");
		temp.put("adapt", "未匹配");
		temp.put("adaptnow", "点击\n匹配");
		temp.put("checked", false);
		adaptSet.items.add(temp);
		adaptSet.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * True when the text does not parse or its absolute value exceeds limit. The bound itself
	 * passes: 90 with limit 90 gives false, while 90.1 or -90.1 gives true.
	 */
	private static boolean outOfRange(String value, double limit){
		try{
			return Math.abs(Double.parseDouble(value)) > limit;
		}catch(NumberFormatException e){
			return true;
		}
	}
}
