/*
 * Computes semidiurnal tide times and heights, and builds step-by-step working text for each
 * result. onCreate binds the result views and three buttons. onCreateDialog builds the date,
 * tide-time and tide-height input dialogs, whose confirm listeners receive this activity and that
 * dialog's EditTexts. describeTideTimes turns a day number, one high tide time and one low tide
 * time into minutes, then derives the other high and low tide 372 minutes away and stores all four
 * in fields. describeHighTide stores highTideHeight, which describeLowTide then reads, so the two
 * height methods must run in that order.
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

import java.math.BigDecimal;

//半日潮潮时、潮高计算
public class BanrichaoActivity extends Activity {
	TextView dateView;
	TextView highTideTimeView;
	TextView highTideHeightView;
	TextView tideTimeAView;
	TextView tideTimeBView;
	TextView tideHeightAView;
	TextView tideHeightBView;
	TextView firstTideResultView;
	TextView secondTideResultView;
	
	boolean hasFirstResult = false;
	boolean hasSecondResult = false;
	boolean hasThirdResult = false;
	
	/**
	 * Tide times in minutes after midnight, written by describeTideTimes. first and third carry
	 * the high-tide labels in its text, and second and fourth carry the low-tide labels.
	 */
	float firstTideMinutes;
	float thirdTideMinutes;
	float secondTideMinutes;
	float fourthTideMinutes;
	
	float referenceHeight;
	float tideRange;
	float highTideHeight;
	float lowTideHeight;
	
	int highHour;
	int highMinute;
	int lowHour;
	int lowMinute;
	
	int spareInt;
	float estimatedHeight;
	
	/**
	 * Reference day numbers for describeHighTide. It also uses each one shifted by a multiple of
	 * 30.
	 */
	int referenceHourA = 3;
	int referenceHourB = 18;
	
	/**
	 * Returns the tide-time working text and sets the tide-minute fields. Day numbers below 16
	 * count from day 1 and others count from day 16, and each day adds 0.8 h (48 min). So day 5
	 * and day 20 both add 4×48 = 192 min, and with 3:20 entered, firstTideMinutes = 192 + 200 =
	 * 392. Minutes under 10 are printed with a leading zero, but hours are not.
	 */
	final String describeTideTimes(int timeNumber, int firstTideHour, int firstTideMinute, int secondTideHour, int secondTideMinute){
		CoordFormatter timeFormatter = new CoordFormatter();
		String result;
		
		//高潮时：按日期每日推迟0.8小时
		if(timeNumber < 16) {
			firstTideMinutes = (float)((timeNumber - 1) * 0.8 * 60.0 + firstTideHour * 60 + firstTideMinute);
			if(firstTideMinute < 10) {
				result = "潮时计算过程：\n高潮时=" + "(" + String.valueOf(timeNumber) + "-1)×0.8+" + 
						String.valueOf(firstTideHour) + ":0" + String.valueOf(firstTideMinute);
			}
			else {
				result = "潮时计算过程：\n高潮时=" + "(" + String.valueOf(timeNumber) + "-1)×0.8+" + 
						String.valueOf(firstTideHour) + ":" + String.valueOf(firstTideMinute);
			}
		}
		else {
			firstTideMinutes = (float)((timeNumber - 16) * 0.8 * 60.0 + firstTideHour * 60 + firstTideMinute);
			if(firstTideMinute < 10) {
				result = "潮时计算过程：\n高潮时=" + "(" + String.valueOf(timeNumber) + "-16)×0.8+" + 
						String.valueOf(firstTideHour) + ":0" + String.valueOf(firstTideMinute);
			}
			else {
				result = "潮时计算过程：\n高潮时=" + "(" + String.valueOf(timeNumber) + "-16)×0.8+" + 
						String.valueOf(firstTideHour) + ":" + String.valueOf(firstTideMinute);
			}
		}
		result = result + "=" + timeFormatter.formatHourMinute(firstTideMinutes);
		result = result + "\n低潮时=";
		
		if(timeNumber < 16) {
			secondTideMinutes = (float)((timeNumber - 1) * 0.8 * 60.0 + secondTideHour * 60 + secondTideMinute);
			if(secondTideMinute < 10) {
				result = result + "(" + String.valueOf(timeNumber) + "-1)×0.8+" + 
						String.valueOf(secondTideHour) + ":0" + String.valueOf(secondTideMinute);
			}
			else {
				result = result + "(" + String.valueOf(timeNumber) + "-1)×0.8+" + 
						String.valueOf(secondTideHour) + ":" + String.valueOf(secondTideMinute);
			}
		}
		else {
			secondTideMinutes = (float)((timeNumber - 16) * 0.8 * 60.0 + secondTideHour * 60 + secondTideMinute);
			if(secondTideMinute < 10) {
				result = result + "(" + String.valueOf(timeNumber) + "-16)×0.8+" + 
						String.valueOf(secondTideHour) + ":0" + String.valueOf(secondTideMinute);
			}
			else {
				result = result + "(" + String.valueOf(timeNumber) + "-16)×0.8+" + 
						String.valueOf(secondTideHour) + ":" + String.valueOf(secondTideMinute);
			}
		}
		result = result + "=" + timeFormatter.formatHourMinute(secondTideMinutes);
		
		//相邻的高潮与低潮相隔6:12（372分钟）
		if(firstTideMinutes < secondTideMinutes) {
			if(firstTideMinutes >= 744.0F) {
				fourthTideMinutes = firstTideMinutes - 372.0F;
				thirdTideMinutes = fourthTideMinutes - 372.0F;
				result = result + "\n另一次低潮时=" + timeFormatter.formatHourMinute(firstTideMinutes) + "-6:12";
				result = result + "=" + timeFormatter.formatHourMinute(fourthTideMinutes);
				result = result + "\n另一次高潮时=" + timeFormatter.formatHourMinute(fourthTideMinutes) + "-6:12";
				result = result + "=" + timeFormatter.formatHourMinute(thirdTideMinutes);
			}
			else if(firstTideMinutes >= 372.0F) {
				fourthTideMinutes = firstTideMinutes - 372.0F;
				thirdTideMinutes = secondTideMinutes + 372.0F;
				result = result + "\n另一次低潮时=" + timeFormatter.formatHourMinute(firstTideMinutes) + "-6:12";
				result = result + "=" + timeFormatter.formatHourMinute(fourthTideMinutes);
				result = result + "\n另一次高潮时=" + timeFormatter.formatHourMinute(secondTideMinutes) + "+6:12";
				result = result + "=" + timeFormatter.formatHourMinute(thirdTideMinutes);
			}
			else {
				thirdTideMinutes = secondTideMinutes + 372.0F;
				fourthTideMinutes = thirdTideMinutes + 372.0F;
				result = result + "\n另一次高潮时=" + timeFormatter.formatHourMinute(secondTideMinutes) + "+6:12";
				result = result + "=" + timeFormatter.formatHourMinute(thirdTideMinutes);
				result = result + "\n另一次低潮时=" + timeFormatter.formatHourMinute(thirdTideMinutes) + "+6:12";
				result = result + "=" + timeFormatter.formatHourMinute(fourthTideMinutes);
			}
		}
		else if(firstTideMinutes > secondTideMinutes) {
			if(secondTideMinutes >= 744.0F) {
				thirdTideMinutes = secondTideMinutes - 372.0F;
				fourthTideMinutes = thirdTideMinutes - 372.0F;
				result = result + "\n另一次高潮时=" + timeFormatter.formatHourMinute(secondTideMinutes) + "-6:12";
				result = result + "=" + timeFormatter.formatHourMinute(thirdTideMinutes);
				result = result + "\n另一次低潮时=" + timeFormatter.formatHourMinute(thirdTideMinutes) + "-6:12";
				result = result + "=" + timeFormatter.formatHourMinute(fourthTideMinutes);
			}
			else if(secondTideMinutes >= 372.0F) {
				thirdTideMinutes = secondTideMinutes - 372.0F;
				fourthTideMinutes = firstTideMinutes + 372.0F;
				result = result + "\n另一次高潮时=" + timeFormatter.formatHourMinute(secondTideMinutes) + "-6:12";
				result = result + "=" + timeFormatter.formatHourMinute(thirdTideMinutes);
				result = result + "\n另一次低潮时=" + timeFormatter.formatHourMinute(firstTideMinutes) + "+6:12";
				result = result + "=" + timeFormatter.formatHourMinute(fourthTideMinutes);
			}
			else {
				fourthTideMinutes = firstTideMinutes + 372.0F;
				thirdTideMinutes = fourthTideMinutes + 372.0F;
				result = result + "\n另一次低潮时=" + timeFormatter.formatHourMinute(firstTideMinutes) + "+6:12";
				result = result + "=" + timeFormatter.formatHourMinute(fourthTideMinutes);
				result = result + "\n另一次高潮时=" + timeFormatter.formatHourMinute(fourthTideMinutes) + "+6:12";
				result = result + "=" + timeFormatter.formatHourMinute(thirdTideMinutes);
			}
		}
		else {
			// Equal times replace all earlier working text with this message. The third and fourth
			// fields keep whatever an earlier call left in them.
			result = "潮时计算过程：\n请检查输入是否正确！";
		}

		return result;
	}
	
	/**
	 * Interpolates the high-tide height linearly from the nearer reference day. referenceTide
	 * drops by (referenceTide − estimatedTide)/7.5 for each unit of distance from tideHour, and
	 * the result is rounded to two decimals. The result is stored in highTideHeight for
	 * describeLowTide.
	 */
	final String describeHighTide(int tideHour, float referenceTide, float estimatedTide){
		
		String result = "潮高计算过程：\n";
		// Each reference day also recurs 30 days on, so a late day measures to next month's one.
		int referenceHourA = this.referenceHourA + 30 * Math.round((tideHour - this.referenceHourA) / 30f);
		int referenceHourB = this.referenceHourB + 30 * Math.round((tideHour - this.referenceHourB) / 30f);
		
		// The two candidates differ by 15 plus a multiple of 30, an odd number, so an integer
		// tideHour is never equally far from both. For 29 the distances are 4 and 11, so A = 33 is
		// used.
		if(Math.abs(referenceHourA - tideHour) < Math.abs(referenceHourB - tideHour)) {
			// This test only orders the printed subtraction so that it reads positive, because the
			// computed value uses Math.abs.
			if(referenceHourA < tideHour) {
				result = result + "高潮高=" + String.valueOf(referenceTide) + 
						"-(" + 
						String.valueOf(referenceTide) + "-" + String.valueOf(estimatedTide) + 
						")÷7.5×(" + String.valueOf(tideHour) + "-" + 
						String.valueOf(referenceHourA) + ")";
			}
			else {
				result = result + "高潮高=" + String.valueOf(referenceTide) + 
						"-(" + 
						String.valueOf(referenceTide) + "-" + String.valueOf(estimatedTide) + 
						")÷7.5×(" + String.valueOf(referenceHourA) + "-" + 
						String.valueOf(tideHour) + ")";
			}

			// With referenceTide 4.0, estimatedTide 2.5 and distance 4, this gives 4.0 − 1.5/7.5×4
			// = 3.2.
			highTideHeight = (float)(referenceTide - (referenceTide - estimatedTide) / 7.5 * Math.abs(referenceHourA - tideHour));
			
			// new BigDecimal(float) takes the float's exact binary value, so HALF_UP rounding to
			// two places works on that value rather than on its printed decimal form.
			BigDecimal bigDecimal = new BigDecimal(highTideHeight);
			highTideHeight = (float)bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		else {
			if(referenceHourB < tideHour) {
				result = result + "高潮高=" + String.valueOf(referenceTide) + 
						"-(" + String.valueOf(referenceTide) + "-" + String.valueOf(estimatedTide) + 
						")÷7.5×(" + String.valueOf(tideHour) + "-" + 
						String.valueOf(referenceHourB) + ")";
			}
			else {
				result = result + "高潮高=" + String.valueOf(referenceTide) + 
						"-(" + String.valueOf(referenceTide) + "-" + String.valueOf(estimatedTide) + 
						")÷7.5×(" + String.valueOf(referenceHourB) + "-" + 
						String.valueOf(tideHour) + ")";
			}
			
			highTideHeight = (float)(referenceTide - (referenceTide - estimatedTide) / 7.5 * Math.abs(referenceHourB - tideHour));
			
			BigDecimal bigDecimal = new BigDecimal(highTideHeight);
			highTideHeight = (float)bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		
		result = result + "\n　　　=" + String.valueOf(highTideHeight) + "m";
		
		return result;
	}
	
	/**
	 * Reads highTideHeight from describeHighTide, so it must be called after it. The low height
	 * mirrors the high height about highTide: 2×2.5 − 3.2 = 1.8. It is then rounded to two
	 * decimals the same way.
	 */
	final String describeLowTide(float highTide){
		
		String result = "低潮高=" + "2×" + String.valueOf(highTide) + "-" +
				String.valueOf(highTideHeight);
		
		lowTideHeight = 2 * highTide - highTideHeight;
		
		BigDecimal bigDecimal = new BigDecimal(lowTideHeight);
		lowTideHeight = (float)bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		
		result = result + "\n　　　=" + String.valueOf(lowTideHeight) + "m";
		
		return result;
	}
	
	/**
	 * These serve as case labels in onCreateDialog, so they must stay final with constant
	 * initializers.
	 */
	private final int dialogTypeDate = 1;
	private final int dialogTypeTime = 2;
	private final int dialogTypeHeight = 3;
	
	/**
	 * Caches the nine display views in fields, then passes this activity to each button's
	 * listener.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banrichao_layout);

		dateView = (TextView) findViewById(R.id.date);
		highTideTimeView = (TextView) findViewById(R.id.hightide_time);
		highTideHeightView = (TextView) findViewById(R.id.time_text_lasttidea);
		tideTimeAView = (TextView) findViewById(R.id.edit_text_currentfirsttide);
		tideTimeBView = (TextView) findViewById(R.id.edit_text_currentsecondtide);
		tideHeightAView = (TextView) findViewById(R.id.text_firsthigh_tide);
		tideHeightBView = (TextView) findViewById(R.id.text_secondhigh_tide);
		firstTideResultView = (TextView) findViewById(R.id.first_tide_result);
		secondTideResultView = (TextView) findViewById(R.id.text_view_result);

		final View firstbutton = findViewById(R.id.button_first);
		firstbutton.setOnClickListener(new FirstButtonListener(this));
		final View secondButton = findViewById(R.id.button_second);
		secondButton.setOnClickListener(new SecondButtonListener(this));
		final View thirdButton = findViewById(R.id.button_third);
		thirdButton.setOnClickListener(new ThirdButtonListener(this));
		
	}
	
	/**
	 * The platform calls this for showDialog ids and keeps the returned dialog for later requests
	 * with the same id. The EditTexts captured here therefore belong to that one cached dialog. An
	 * unknown id returns null.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = null;
		LayoutInflater inflater = LayoutInflater.from(this);
		switch (id) {
		case dialogTypeDate:
			View dateDialogView = inflater.inflate(R.layout.calender_layout, null);
		    // The year field is the only view from the date dialog that is passed to its confirm
		    // listener.
		    final EditText yearView = (EditText) dateDialogView.findViewById(R.id.edit_text_year);
		    
		    builder = new AlertDialog.Builder(this);
			builder.setTitle("输入日期")
			.setView(dateDialogView)
			.setPositiveButton("确定", new DayInputListener(this, yearView))
			.setNegativeButton("取消", new BanrichaoDateCancelListener(this));
			dialog = builder.create();
			break;
			
		case dialogTypeTime:
			View dialogViewTime = inflater.inflate(R.layout.layout_tide_time, null);
			final EditText lastTideA = (EditText) dialogViewTime.findViewById(R.id.edit_text_lasttidea);
			final EditText lastTideB = (EditText) dialogViewTime.findViewById(R.id.edit_text_lasttideb);
			final EditText currentTideA = (EditText) dialogViewTime.findViewById(R.id.edit_text_currenttidea);
			final EditText currentTideB = (EditText) dialogViewTime.findViewById(R.id.edit_text_currenttideb);
			
			builder = new AlertDialog.Builder(this);
			builder.setTitle("输入潮时计算参数")
			.setView(dialogViewTime)
			.setPositiveButton("确定", new TimeInputListener(this,lastTideA,lastTideB,currentTideA,currentTideB))
			.setNegativeButton("取消", new BanrichaoTimeCancelListener(this));
			dialog = builder.create();
			break;
			
		case dialogTypeHeight:
			View dialogViewHigh = inflater.inflate(R.layout.layout_tide_height, null);
			final EditText firstTideTime = (EditText) dialogViewHigh.findViewById(R.id.edit_text_firsttiderefer);
			final EditText secondTideTime = (EditText) dialogViewHigh.findViewById(R.id.edit_text_secondtiderefer);
			final EditText observeTideTime = (EditText) dialogViewHigh.findViewById(R.id.edit_text_currenttiderefer);
			final EditText firstTideHeight = (EditText) dialogViewHigh.findViewById(R.id.edit_text_lasttideahigh);
			final EditText secondTideHeightView = (EditText) dialogViewHigh.findViewById(R.id.edit_text_lasttidebhigh);
			
			builder = new AlertDialog.Builder(this);
			builder.setTitle("输入潮高计算参数")
			.setView(dialogViewHigh)
			.setPositiveButton("确定", new CoordinateInputListener(this,firstTideTime,secondTideTime,observeTideTime,firstTideHeight,secondTideHeightView))
			.setNegativeButton("取消", new BanrichaoHeightCancelListener(this));
			dialog = builder.create();
			break;
			
		default:
			break;
		}
		return dialog;
	}
}
