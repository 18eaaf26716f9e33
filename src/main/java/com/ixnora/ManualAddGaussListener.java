/*
 * Positive-button handler of the add dialog for points given as degree and minute pairs. It checks
 * five fields and refuses a title that ManualAdaptSet already holds. It then combines each pair
 * through CoordConverter.roundPair and appends a new unmatched row to the shared items list.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.belretro.CoordConverter;

import java.util.HashMap;
import java.util.Map;

class ManualAddGaussListener implements android.content.DialogInterface.OnClickListener{
	
    final ManualAdaptSet adaptSet;
	private final EditText nameEdit;
	private final EditText BosEdit;
	private final EditText LosEdit;
	private final EditText BetEdit;
	private final EditText LetEdit;
	
	ManualAddGaussListener(ManualAdaptSet mas, EditText et1, EditText et2, EditText et3, EditText et4, EditText et5){
		adaptSet = mas;
		nameEdit = et1;
		BosEdit = et2;
		LosEdit = et3;
		BetEdit = et4;
		LetEdit = et5;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String name = nameEdit.getText().toString();
		String BosText = BosEdit.getText().toString();
		String LosText = LosEdit.getText().toString();
		String BetText = BetEdit.getText().toString();
		String LetText = LetEdit.getText().toString();
		// Degrees must be below 90 for B and below 180 for L, and minutes below 60. Negative
		// values pass. Parsing happens inside this condition; a NumberFormatException from
		// non-numeric text is caught below and shows the same toast.
		try {
		// || stops at the first true test, so the length checks run before any parse. Example: B
		// degree 45 with minute 75 fails on the minute test. L degree -200 fails on the -180
		// bound.
		if(nameEdit.getText().length()<1 || BosEdit.getText().length()<1 || 
		LosEdit.getText().length()<1 || BetEdit.getText().length()<1 || 
		LetEdit.getText().length()<1 ||	Double.valueOf(BosText) >= 90 || 
		Double.valueOf(LosText) >= 60 || Double.valueOf(BetText) >= 180 || 
		Double.valueOf(LetText) >= 60 || Double.valueOf(BosText) <= -90 || Double.valueOf(BetText) <= -180){
			Toast.makeText(adaptSet, "输入错误，检查参数是否输入正确！！！", Toast.LENGTH_LONG).show();
			}
		else if(adaptSet.isTitleTaken(name)){
			Toast.makeText(adaptSet, "参数名重复！！！", Toast.LENGTH_LONG).show();
		}
		else{
		Map<String,Object> temp = new HashMap<String,Object>();
		CoordConverter ccv = new CoordConverter();
		// These parses cannot throw, since the same texts already parsed inside the condition
		// above.
		double Bos = Double.valueOf(BosText).doubleValue();
		double Los = Double.valueOf(LosText).doubleValue();
		double Bet = Double.valueOf(BetText).doubleValue();
		double Let = Double.valueOf(LetText).doubleValue();
		// roundPair receives one degree value, one minute value and 10. Its results go into tb and
		// tl as number text, and formatDegree with 3 builds the labels from them.
		double B = ccv.roundPair(Bos, Los, 10);
		double L = ccv.roundPair(Bet, Let, 10);
		String tbText = String.valueOf(B);
		String tlText = String.valueOf(L);
		temp.put("title", name);
		// positiontype, posx and posy are display text, while tb and tl keep the values as plain
		// number text.
		temp.put("positiontype", "坐标格式 " + adaptSet.projectionName);
		temp.put("tb", tbText);
		temp.put("tl", tlText);
		temp.put("dx", "null");	//尚未匹配，dx,dy,dz为null
		temp.put("dy", "null");
		temp.put("dz", "null");
		temp.put("posx", "B=" + ccv.formatDegree(B, 3));
		temp.put("posy", ", L=" + ccv.formatDegree(L, 3));
		temp.put("adapt", "未匹配");
		temp.put("adaptnow", "点击\n匹配");
		// Rows start unchecked and carry the unmatched labels; notifyDataSetChanged then redraws
		// the list from the shared items.
		temp.put("checked", false);
		adaptSet.items.add(temp);
		adaptSet.adapter.notifyDataSetChanged();
		}
		} catch (NumberFormatException e) {
			Toast.makeText(adaptSet, "输入错误，检查参数是否输入正确！！！", Toast.LENGTH_LONG).show();
		}
	}
}
