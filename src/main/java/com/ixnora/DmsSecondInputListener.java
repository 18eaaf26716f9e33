/*
 * Confirm handler for the degree-minute-second dialog. It stores all three raw fields on the
 * activity and validates them up front for non-emptiness and CoordFormatter.isNumber. On failure
 * it zeroes angleValue, resets the angle label and clears the result. Valid input is converted
 * through CoordConverter, shown with degree, minute and second marks, and passed to updateResult.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.belretro.CoordConverter;

class DmsSecondInputListener implements DialogInterface.OnClickListener
{
	final DegtoRadActivity activity;
	private final EditText degreeInput;
	private final EditText minuteInput;
	private final EditText secondInput;
	
	DmsSecondInputListener(DegtoRadActivity activity,EditText degreeInput,EditText minuteInput,EditText secondInput)
	{
		this.activity = activity;
		this.degreeInput = degreeInput;
		this.minuteInput = minuteInput;
		this.secondInput = secondInput;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{	
		String degreeStr = degreeInput.getText().toString();
		String minuteStr = minuteInput.getText().toString();
		String secondStr = secondInput.getText().toString();
		// These fields are separate from dmDegreeInput and dmMinuteInput, which the degree-minute
		// dialog uses.
		activity.dmsDegreeInput = degreeStr;
		activity.dmsMinuteInput = minuteStr;
		activity.dmsSecondInput = secondStr;
		// Checking emptiness and isNumber before parsing takes the place of the try/catch that the
		// degree-minute handler wraps around Double.valueOf.
		if(degreeInput.getText().length()<1||minuteInput.getText().length()<1||secondInput.getText().length()<1
				||!CoordFormatter.isNumber(degreeStr)||!CoordFormatter.isNumber(minuteStr)||!CoordFormatter.isNumber(secondStr))
		{
			Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
			// Unlike the other two input handlers, this failure path also zeroes angleValue.
			activity.angleValue = 0.0;
			activity.angleText.setText("请输入角度值");
			activity.hasAngle = false;
			activity.resultText.setText("");
		}
		else
		{
			CoordConverter angleConverter = new CoordConverter();
			activity.angleValue = angleConverter.convert(Double.valueOf(degreeStr), Double.valueOf(minuteStr), Double.valueOf(secondStr), 15);
			activity.hasAngle = true;
			activity.angleText.setText(degreeStr+"°"+minuteStr+"'"+secondStr+"\"");
			activity.updateResult(activity.angleValue);	
		} 
		
		
	}
}
