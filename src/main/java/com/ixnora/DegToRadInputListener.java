/*
 * Confirm handler for the decimal-degree dialog. Invalid text resets the angle label and clears
 * the result; valid text is parsed, shown with a degree sign and passed to updateResult.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class DegToRadInputListener implements DialogInterface.OnClickListener
{
	final DegtoRadActivity activity;
	private final EditText degreeInput;
	DegToRadInputListener(DegtoRadActivity activity,EditText degreeInput)
	{
		this.activity = activity;
		this.degreeInput = degreeInput;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{	
		String str = degreeInput.getText().toString();
		// Stored before validation, so rejected text is also kept on the activity.
		activity.degreeInput = str;
		
		if(degreeInput.getText().length()<1||!CoordFormatter.isNumber(str))
		{
			Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
			activity.angleText.setText("请输入角度值");
			activity.hasAngle = false;
			activity.resultText.setText("");
		}
		else
		{
			activity.angleValue = Double.valueOf(str);
			activity.angleText.setText(str+"°");
			activity.hasAngle = true;
			activity.updateResult(activity.angleValue);	
		} 
	}
}
