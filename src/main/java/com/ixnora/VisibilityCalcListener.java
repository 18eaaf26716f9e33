/*
 * Decides whether a target is visible past an obstacle from five typed values: base height,
 * obstacle height, target height, and the distances to the obstacle and to the target. After
 * checking that every field is filled and numeric, it echoes each value with a metre suffix. It
 * then compares the height-per-distance slope to the target with the slope to the obstacle. Both
 * the verdict and the written-out calculation go to the activity's result views.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class VisibilityCalcListener implements DialogInterface.OnClickListener{

	final TongshijisuanActivity activity;
	private final EditText baseHeightInput;		
	private final EditText peakHeightInput;		
	private final EditText targetHeightInput;	
	private final EditText peakDistanceInput;		
	private final EditText targetDistanceInput;	

	VisibilityCalcListener(TongshijisuanActivity activity, 
			               EditText baseHeight, EditText peakHeight, EditText targetHeight,
			               EditText peakDistance, EditText targetDistance) 
	{
	  this.activity = activity;
	  baseHeightInput = baseHeight;
	  peakHeightInput = peakHeight;
	  targetHeightInput = targetHeight;
	  peakDistanceInput = peakDistance;
	  targetDistanceInput = targetDistance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {		
		String baseHeightVal = baseHeightInput.getText().toString();		
		String peakHeightVal = peakHeightInput.getText().toString();	
		String targetHeightVal = targetHeightInput.getText().toString();	
		String peakDistVal = peakDistanceInput.getText().toString();		
		String targetDistVal = targetDistanceInput.getText().toString();
		
		// Length checks on the raw fields catch empty input before any Float.valueOf call runs.
		if(baseHeightInput.getText().length() < 1 || 
		   peakHeightInput.getText().length() < 1 || 
		   targetHeightInput.getText().length() < 1 || 
		   peakDistanceInput.getText().length() < 1 || 
		   targetDistanceInput.getText().length() < 1) {
			Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
		}    					
		
		else if(!CoordFormatter.isNumber(baseHeightVal) || !CoordFormatter.isNumber(peakHeightVal) || !CoordFormatter.isNumber(targetHeightVal) ||
		        !CoordFormatter.isNumber(peakDistVal) || !CoordFormatter.isNumber(targetDistVal) ||
		        Float.valueOf(peakDistVal) == 0 || Float.valueOf(targetDistVal) == 0){
		   // A value that is not a number is rejected, and so is a distance equal to zero, because both distances are divisors below.
		   Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
		}
		
		else {
			// The inputs are echoed as typed, not as parsed floats, so a value like 10.0 shows
			// unchanged.
			activity.firstResult.setText(baseHeightVal+"m");
			activity.secondResult.setText(peakHeightVal+"m");
			activity.thirdResult.setText(targetHeightVal+"m");
			activity.fourthResult.setText(peakDistVal+"m");
			activity.fifthResult.setText(targetDistVal+"m");
			
			// Slope to the target is the height gain per metre; for example, base 10, target 50
			// and distance 200 give q2 = 0.2.
			float q2 = (Float.valueOf(targetHeightVal) - Float.valueOf(baseHeightVal)) / (Float.valueOf(targetDistVal));
			// Slope to the obstacle is computed the same way; for example, peak 30 and distance
			// 100 give q1 = 0.2.
			float q1 = (Float.valueOf(peakHeightVal) - Float.valueOf(baseHeightVal)) / (Float.valueOf(peakDistVal));
			
		    String calculationProcess="计算过程：\n";	//计算过程	                
			calculationProcess += "观目高差/观目距离：\n";
			// Any minus sign in the base height puts it in parentheses in the shown formula, for
			// example (50-(-5))/200; the numbers computed are the same in both branches.
			if (baseHeightVal.contains("-")){
			    calculationProcess += "("+targetHeightVal+"-("+baseHeightVal+"))/";	
			    calculationProcess += targetDistVal+"="+String.valueOf(q2)+"\n";
			    calculationProcess += "观遮高差/观遮距离：\n";
			    calculationProcess += "("+peakHeightVal+"-("+baseHeightVal+"))/";	 
			    calculationProcess += peakDistVal+"="+String.valueOf(q1)+"\n";
			}else{
				calculationProcess += "("+targetHeightVal+"-"+baseHeightVal+")/";
			    calculationProcess += targetDistVal+"="+String.valueOf(q2)+"\n";
			    calculationProcess += "观遮高差/观遮距离：\n";
			    calculationProcess += "("+peakHeightVal+"-"+baseHeightVal+")/";	 
			    calculationProcess += peakDistVal+"="+String.valueOf(q1)+"\n";
			}
			
			// The target counts as visible only when its slope is strictly greater; with the
			// example values 0.2 equals 0.2, so the middle branch reports it as not visible.
			if(q2 > q1){                      
			    activity.seventhResult.setText("计算结果：可以通视");	
			    calculationProcess += String.valueOf(q2)+">"+String.valueOf(q1);   //计算过程
			}else if(q2 == q1){
				activity.seventhResult.setText("计算结果：不可以通视");	
				calculationProcess += String.valueOf(q2)+"="+String.valueOf(q1);   //计算过程
			}else{
				activity.seventhResult.setText("计算结果：不可以通视");	
				calculationProcess += String.valueOf(q2)+"<"+String.valueOf(q1);   //计算过程
			}
			// The process text is set last so that it includes the comparison line added by
			// whichever branch ran.
			activity.sixthResult.setText(calculationProcess);
			
		}
	}
}
