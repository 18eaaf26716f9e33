/*
 * Confirm handler for the degree-minute dialog. It saves both raw fields on the activity and
 * rejects empty fields or unparsable numbers with the same toast and reset. Otherwise it converts
 * degrees and minutes through CoordConverter into angleValue, shows them with degree and minute
 * marks, and asks the activity to update the result.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.belretro.CoordConverter;

class DmsAngleInputListener implements DialogInterface.OnClickListener
{	
	final DegtoRadActivity activity;
	private final EditText degreeInput;
	private final EditText minuteInput;
	
	DmsAngleInputListener(DegtoRadActivity activity,EditText degreeInput,EditText minuteInput)
	{
		this.activity = activity;
		this.degreeInput = degreeInput;
		this.minuteInput = minuteInput;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{	
		String degreeStr = degreeInput.getText().toString();
		String minuteStr = minuteInput.getText().toString();
		activity.dmDegreeInput = degreeStr;
		activity.dmMinuteInput = minuteStr;
		// Only emptiness is checked here; non-numeric text is caught by the NumberFormatException
		// handler below.
		if(degreeInput.getText().length()<1||minuteInput.getText().length()<1)
		{
			Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
			activity.angleText.setText("请输入角度值");
			activity.hasAngle = false;
			activity.resultText.setText("");
		}
		else
		{
			CoordConverter  angleConverter = new CoordConverter();
			double degreeValue;
			double minuteValue;
			try
			{
				degreeValue = Double.valueOf(degreeStr);
				minuteValue = Double.valueOf(minuteStr);
			}
			catch(NumberFormatException e)
			{
				Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
				activity.angleText.setText("请输入角度值");
				activity.hasAngle = false;
				activity.resultText.setText("");
				// Returning skips the conversion, so angleValue keeps its previous value while
				// hasAngle becomes false.
				return;
			}
			activity.angleValue = angleConverter.convert(degreeValue, minuteValue, 15);
			activity.hasAngle = true;
			activity.angleText.setText(degreeStr+"°"+minuteStr+"'");
			activity.updateResult(activity.angleValue);	
		} 
		
		
	}
}
