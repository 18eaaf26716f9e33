/*
 * Positive-button handler of the add dialog for points given as three fields each for B and L. It
 * validates seven inputs and refuses a title that is already taken. It then combines each triple
 * through CoordConverter.roundTriple with 10 and appends an unmatched row, whose labels come from
 * formatMinute with 1.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.belretro.CoordConverter;

import java.util.HashMap;
import java.util.Map;

class ManualAddXyzListener implements android.content.DialogInterface.OnClickListener{
	
    final ManualAdaptSet adaptSet;
	private final EditText nameEdit;
	private final EditText BosEdit;
	private final EditText LosEdit;
	private final EditText HosEdit;
	private final EditText BetEdit;
	private final EditText LetEdit;
	private final EditText HetEdit;
	
	ManualAddXyzListener(ManualAdaptSet mas, EditText et1, EditText et2, EditText et3, EditText et4, 
			EditText et5, EditText et6, EditText et7){
		adaptSet = mas;
		nameEdit = et1;
		BosEdit = et2;
		LosEdit = et3;
		HosEdit = et4;
		BetEdit = et5;
		LetEdit = et6;
		HetEdit = et7;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String name = nameEdit.getText().toString();
		String BosText = BosEdit.getText().toString();
		String LosText = LosEdit.getText().toString();
		String HosText = HosEdit.getText().toString();
		String BetText = BetEdit.getText().toString();
		String LetText = LetEdit.getText().toString();
		String HetText = HetEdit.getText().toString();
		// Degrees must be below 90 for B and below 180 for L. The second and third field of each
		// triple must be below 60. Negative values pass, and non-numeric text is treated
		// as out of range.
		if(nameEdit.getText().length()<1 || BosEdit.getText().length()<1 || 
		LosEdit.getText().length()<1 || HosEdit.getText().length()<1 || 
		BetEdit.getText().length()<1 || LetEdit.getText().length()<1 || 
		HetEdit.getText().length()<1 ||	parseField(BosText) >= 90 || 
		parseField(LosText) >= 60 || parseField(HosText) >= 60 || 
		parseField(BetText) >= 180 || parseField(LetText) >= 60 || 
		parseField(HetText) >= 60 || parseField(BosText) <= -90 || parseField(BetText) <= -180){
			Toast.makeText(adaptSet, "输入错误，检查参数是否输入正确！！！", Toast.LENGTH_LONG).show();
			}
		else if(adaptSet.isTitleTaken(name)){
			Toast.makeText(adaptSet, "参数名重复！！！", Toast.LENGTH_LONG).show();
		}
		else{
		Map<String,Object> temp = new HashMap<String,Object>();
		CoordConverter ccv = new CoordConverter();
		// To reach this branch, all six texts parsed in parseField without failing, so these calls
		// do not throw.
		double Bos = Double.valueOf(BosText).doubleValue();
		double Los = Double.valueOf(LosText).doubleValue();
		double Hos = Double.valueOf(HosText).doubleValue();
		double Bet = Double.valueOf(BetText).doubleValue();
		double Let = Double.valueOf(LetText).doubleValue();
		double Het = Double.valueOf(HetText).doubleValue();
		// roundTriple gets the three fields of one coordinate and 10; B and L are then stored as
		// number text in tb and tl.
		double B = ccv.roundTriple(Bos, Los, Hos, 10);
		double L = ccv.roundTriple(Bet, Let, Het, 10);
		String tbText = String.valueOf(B);
		String tlText = String.valueOf(L);
		temp.put("title", name);
		temp.put("positiontype", "坐标格式 " + adaptSet.projectionName);
		temp.put("tb", tbText);
		temp.put("tl", tlText);
		temp.put("dx", "null");	//尚未匹配，dx,dy,dz为null
		temp.put("dy", "null");
		temp.put("dz", "null");
		temp.put("posx", "B=" + ccv.formatMinute(B, 1));
		temp.put("posy", ", L=" + ccv.formatMinute(L, 1));
		temp.put("adapt", "未匹配");
		temp.put("adaptnow", "点击\n匹配");
		temp.put("checked", false);
		adaptSet.items.add(temp);
		adaptSet.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Text that does not parse becomes positive infinity, so every >= bound in the check above is
	 * met and the input is refused. A <= test alone would not catch it.
	 */
	private static double parseField(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return Double.POSITIVE_INFINITY;
		}
	}
}
