/*
 * Shows a curve-radius screen. onCreate stores the three value views and gives the button a
 * listener built with this activity. onCreateDialog builds dialog 1, a form whose two EditTexts
 * are handed to the confirm listener along with the activity, plus a cancel listener.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class DaoluqubanjingActivity extends Activity
{
	TextView radiusValue1;
	TextView radiusValue2;
	TextView resultValue;
	private final int dialogId = 1;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.curveradiusdialog);
        
        radiusValue1 = (TextView)findViewById(R.id.curveRadiusDialogRadius1Value);
        radiusValue2 = (TextView)findViewById(R.id.curveRadiusDialogRadius2Value);
        resultValue = (TextView)findViewById(R.id.curveRadiusDialogResultValue);
        
        View curveRadius = findViewById(R.id.curveRadiusDialogButton);
        curveRadius.setOnClickListener(new RoadCurveDialogOpener(this));
    }
	
	// Create the curve radius parameter dialog
	@Override
	public Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		LayoutInflater flater = LayoutInflater.from(DaoluqubanjingActivity.this);
		switch(id)
		{
			 // dialogId is a private final int with a literal initializer, which makes it a
			 // compile-time constant that Java accepts as a case label.
			 case dialogId:
				 View v = flater.inflate(R.layout.inputcurveradiusparameter, null);
				 final EditText et1 = (EditText)v.findViewById(R.id.curveRadParEtL);
				 final EditText et2 = (EditText)v.findViewById(R.id.curveRadParEtH);
				 
				 AlertDialog.Builder builder = new AlertDialog.Builder(DaoluqubanjingActivity.this);
				 // The dialog is not made non-cancelable, so the back key can also dismiss it
				 // without calling either listener.
				 builder.setTitle("输入曲半径计算参数").setView(v)
				 	.setPositiveButton("确定", new RoadCurveResultListener(this, et1, et2))
				 	.setNegativeButton("取消", new RoadCurveCancelListener(this));
				dialog = builder.create();
				 break;
			 default:
				 break;
		}
		// Null for any other id, so only id 1 yields a dialog.
		return dialog;
	}
}
