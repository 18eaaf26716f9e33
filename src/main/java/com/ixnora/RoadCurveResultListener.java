/*
 * Confirm handler for the road-curve dialog. It reads span and height and rejects empty fields or
 * values that do not give a finite result. Otherwise it echoes both inputs in metres and writes
 * the formula R = height²/(8×span), with the result rounded to two decimals.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigDecimal;

class RoadCurveResultListener implements DialogInterface.OnClickListener
{
	final DaoluqubanjingActivity activity;
	private final EditText spanInput;
	private final EditText heightInput;
	RoadCurveResultListener(DaoluqubanjingActivity activity,EditText spanInput,EditText heightInput)
	{
		this.activity = activity;
		this.spanInput = spanInput;
		this.heightInput = heightInput;
	}
	/**
	 * Evaluates the same formula as onClick. It returns false if either string fails to parse or
	 * the result is infinite or NaN: span 0 with height 3 gives 9/0, which is infinite, and span 0
	 * with height 0 gives NaN.
	 */
	private static boolean isComputable(String span, String height)
	{
		try
		{
			double r = Math.pow(Double.valueOf(height),2)/(8*Double.valueOf(span));
			return !Double.isInfinite(r) && !Double.isNaN(r);
		}
		catch(NumberFormatException e)
		{
			return false;
		}
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{	
		String strSpan = spanInput.getText().toString();
		String strHeight = heightInput.getText().toString();	
		if(spanInput.getText().length()<1||heightInput.getText().length()<1)
		{
			Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
		}
		else if(isComputable(strSpan, strHeight))
		{
			activity.radiusValue1.setText(strSpan+"m");	
			activity.radiusValue2.setText(strHeight+"m");	
			double radius = Math.pow(Double.valueOf(strHeight),2)/(8*Double.valueOf(strSpan));
			BigDecimal   b   =   new   BigDecimal(radius);  
			// HALF_UP at scale 2; for example, height 3 and span 2 give 9/16 = 0.5625, which is
			// shown as 0.56.
			double ret   =   b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();
			String str = "道路曲半径：\n";		
			str += "R=";
			str += strHeight+"×"+strHeight+"/(8×"+strSpan+")=";
			str += String.valueOf(ret)+ "m";
			activity.resultValue.setText(str);	
		}
		else
		{	
			Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
		}
		
	}
}
