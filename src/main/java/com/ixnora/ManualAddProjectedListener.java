/*
 * Positive-button handler of the add dialog for plane x and y coordinates. It checks the name and
 * the lengths of x and y, and refuses a title that is already taken. It then derives two values
 * through CoordConverter from the ellipsoid of the current coordType and appends an unmatched row.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.belretro.CoordConverter;

import java.util.HashMap;
import java.util.Map;

class ManualAddProjectedListener implements android.content.DialogInterface.OnClickListener{
	
    final ManualAdaptSet adaptSet;
	private final EditText nameEdit;
	private final EditText xEdit;
	private final EditText yEdit;
	
	ManualAddProjectedListener(ManualAdaptSet mas, EditText et1, EditText et2, EditText et3){
		adaptSet = mas;
		nameEdit = et1;
		xEdit = et2;
		yEdit = et3;	
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String name = nameEdit.getText().toString();
		String x = xEdit.getText().toString();
		String y = yEdit.getText().toString();
		// Only text length is tested, not that the text is numeric. x needs 6 to 8 characters and
		// y 7 to 9, so "3380000" passes for x and "38500000" passes for y.
		if(nameEdit.getText().length()<1 || xEdit.getText().length()<6 || xEdit.getText().length()>8 ||
	            yEdit.getText().length()<7 || yEdit.getText().length()>9){
			Toast.makeText(adaptSet, "输入错误，检查参数是否输入正确！！！", Toast.LENGTH_LONG).show();
			}
		else if(adaptSet.isTitleTaken(name))
		{
			Toast.makeText(adaptSet, "参数名重复！！！", Toast.LENGTH_LONG).show();
		}
		else
		{
		Map<String,Object> temp = new HashMap<String,Object>();
		CoordConverter ccv = new CoordConverter();
		// Semi-major axis and flattening come from ManualAdaptSet for the selected coordType.
		// toEasting and toNorthing each get them together with x, y and 500000.
		double longAxis = adaptSet.getSemiMajorAxis(adaptSet.coordType);
		double reverseFlat = adaptSet.getFlattening(adaptSet.coordType);
		String easting = ccv.toEasting(x, y, longAxis, reverseFlat, 500000);
		String northing = ccv.toNorthing(x, y, longAxis, reverseFlat, 500000);
		temp.put("title", name);
		temp.put("positiontype", "坐标格式 " + adaptSet.projectionName);
		// The two derived strings go into tb and tl, while the labels keep x and y as typed.
		temp.put("tb", easting);
		temp.put("tl", northing);
		temp.put("dx", "null");	//尚未匹配，dx,dy,dz为null
		temp.put("dy", "null");
		temp.put("dz", "null");
		temp.put("posx", "x=" + x);
		temp.put("posy", ", y=" + y);
		temp.put("adapt", "未匹配");
		temp.put("adaptnow", "点击\n匹配");
		temp.put("checked", false);
		adaptSet.items.add(temp);
		adaptSet.adapter.notifyDataSetChanged();
		}
	}
}
