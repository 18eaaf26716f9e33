/*
 * Works out tide time and tide height from the entered day and reference values, and returns each
 * result with its working as text for display. describeTideTime derives the high tide time from
 * the day, describeLowTideTime shifts a time by 12 h 25 min, describeHighTideHeight lowers the
 * maximum height with distance from the nearest reference day, and describeLowTideHeight mirrors
 * that high height about a given level. describeHighTideHeight stores highTideHeight, which
 * describeLowTideHeight reads, so it must run first. Input arrives through three dialogs built in
 * onCreateDialog.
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

public class QuanrichaoActivity extends Activity {
	
	/**
	 * These flags start false and are not changed in this class.
	 */
	boolean dateEntered=false;//日期
	boolean timeEntered=false;//时间
	boolean heightEntered=false;//高度-law
	
	TextView timeText,heightText,dateText,rangeText,
	ruleText,highTideText,lowTideText,resultText;//日期和时间参数、law参数、日期和获得时间、得出潮时和潮高
	/**
	 * The reference days, entered in the height dialog. With the defaults 3 and 18, days up to 10
	 * use morningHour, days from 11 to 25 use eveningHour and later days the next morningHour.
	 */
	int morningHour=3,eveningHour=18;//早晚时
	float meanLevel,tideRange,lowTideHeight,highTideHeight,tideAmplitude;//潮高参数
	int day,hour,minute;//时间信息
	/**
	 * Set by describeTideTime; it holds minutes, as traced there.
	 */
	float computedTideSeconds;
	private final int DIALOG_DATE=1;
	private final int DIALOG_TIDE_TIME=2;
	private final int DIALOG_TIDE_HEIGHT=3;
	
	/**
	 * a is a time in minutes and 745 is 12 h 25 min; subtracting only when a is at least 745 keeps
	 * the result from dropping below zero for non-negative a: a = 300 gives 1045 (+12:25) and a =
	 * 800 gives 55 (-12:25).
	 */
	final String describeLowTideTime(float a) {//低潮时+1225
		String out = null;
		float LowTide = 0;
		CoordFormatter Fomater = new CoordFormatter();
		if (a < 745) {
			out = "低潮时=" + Fomater.formatHourMinute(a);
			out += "+12:25";
			LowTide = a + 12 * 60 + 25;
		} else {
			out = "低潮时=" + Fomater.formatHourMinute(a);
			out += "-12:25";
			LowTide = a - 12 * 60 - 25;
		}
		out += "=" + Fomater.formatHourMinute(LowTide);
		return out;
	}
	/**
	 * a is the day and max, min the heights; the result is max less (max - min) / 7.5 per day of
	 * distance to the nearer reference day, rounded to 2 places and kept in highTideHeight.
	 */
	String describeHighTideHeight(int a,float max,float min){//高潮高
		String out=null;
		double highTide;
		// Each reference day also recurs 30 days on, so a late day measures to next month's one.
		int morningHour=this.morningHour+30*Math.round((a-this.morningHour)/30f);
		int eveningHour=this.eveningHour+30*Math.round((a-this.eveningHour)/30f);
		// With the defaults and a = 28, morningHour becomes 3 + 30 × round(25/30) = 33 and
		// eveningHour 18 + 30 × round(10/30) = 18; 33 is 5 days off against 10, so with max 4 and
		// min 1 the height is 4 - 3/7.5 × 5 = 2.0. Equal distances take the evening branch.
		if(Math.abs(morningHour-a)<Math.abs(eveningHour-a)){
			// The difference is written larger minus smaller so the displayed factor is positive,
			// matching the Math.abs used below.
			if(morningHour<a){
				out="潮高计算过程：\n高潮高="+String.valueOf(max)+"-("+String.valueOf(max)+"-"+String.valueOf(min)+")÷7.5×("+String.valueOf(a)+"-"+String.valueOf(morningHour)+")";
			}
			else{
				out="潮高计算过程：\n高潮高="+String.valueOf(max)+"-("+String.valueOf(max)+"-"+String.valueOf(min)+")÷7.5×("+String.valueOf(morningHour)+"-"+String.valueOf(a)+")";
			}
			highTide=max-(max-min)/7.5*Math.abs(morningHour-a);
			highTideHeight = (float)highTide;
			highTideHeight=(float) (new BigDecimal(highTideHeight).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		}
		else{
			if(eveningHour<a){
				out="潮高计算过程：\n高潮高="+String.valueOf(max)+"-("+String.valueOf(max)+"-"+String.valueOf(min)+")÷7.5×("+String.valueOf(a)+"-"+String.valueOf(eveningHour)+")";
			}
			else{
				out="潮高计算过程：\n高潮高="+String.valueOf(max)+"-("+String.valueOf(max)+"-"+String.valueOf(min)+")÷7.5×("+String.valueOf(eveningHour)+"-"+String.valueOf(a)+")";
			}
			highTide=max-(max-min)/7.5*Math.abs(eveningHour-a);
			highTideHeight = (float)highTide;
			highTideHeight=(float) (new BigDecimal(highTideHeight).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		}
		out+="\n　　　="+String.valueOf(highTideHeight)+"m";	
		return out;
	}//高潮高
	/**
	 * h is the day and m:s a time written as hours:minutes; each day past day 1 (or past day 16
	 * from 16 on) adds 0.8 h, or 48 minutes, giving a result in minutes: h = 5, m = 2, s = 30
	 * gives 4 × 48 + 120 + 30 = 342.
	 */
	String describeTideTime(int h,int m,int s){
		String out="潮时计算过程：\n高潮时=";
		float Hightarget=0;
		if(h<16){
			Hightarget=(float) (((h-1)*0.8*60)+(m*60)+s);
			// Minutes below 10 get a leading zero so the text reads like 2:05.
			if(s<10){
				out+="("+String.valueOf(h)+"-1)×0.8+"+String.valueOf(m)+":0"+String.valueOf(s);
			}
			else{
				out+="("+String.valueOf(h)+"-1)×0.8+"+String.valueOf(m)+":"+String.valueOf(s);
			}
		}
		else{
			Hightarget=(float) (((h-16)*0.8*60)+(m*60)+s);
			if(s<10){
				out+="("+String.valueOf(h)+"-16)×0.8+"+String.valueOf(m)+":0"+String.valueOf(s);
			}
			else{
				out+="("+String.valueOf(h)+"-16)×0.8+"+String.valueOf(m)+":"+String.valueOf(s);
			}
		}
		computedTideSeconds=Hightarget;
		CoordFormatter formater=new CoordFormatter();
		out += "=" + formater.formatHourMinute(Hightarget);
		
		return out;
	}//高潮时
	/**
	 * Mirrors highTideHeight about LowHeight, so describeHighTideHeight must have run first:
	 * LowHeight 2.5 with highTideHeight 4.0 gives 2 × 2.5 - 4.0 = 1.0, rounded to 2 places.
	 */
	final String describeLowTideHeight(float LowHeight){//低潮高
		String out=null;
		out="低潮高="+"2×"+String.valueOf(LowHeight)+"-"+String.valueOf(highTideHeight);
		lowTideHeight = LowHeight * 2 - highTideHeight;
		lowTideHeight=(float) (new BigDecimal(lowTideHeight).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		out+="\n　　　="+String.valueOf(lowTideHeight)+"m";	
		return out;
	}//低潮高
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quanrichao);
        dateText=(TextView) this.findViewById(R.id.Quanrichaotext0);
        highTideText=(TextView) this.findViewById(R.id.Quanrichaotext6);
        lowTideText=(TextView) this.findViewById(R.id.Quanrichaotext10);
        resultText=(TextView) this.findViewById(R.id.Quanrichaotext7);
        timeText=(TextView) this.findViewById(R.id.Quanrichaotext1);
        heightText=(TextView) this.findViewById(R.id.Quanrichaotext2);
        rangeText=(TextView) this.findViewById(R.id.Quanrichaotext4);
        ruleText=(TextView) this.findViewById(R.id.Quanrichaotext8);
        //初始化按钮监听器
        this.findViewById(R.id.Quanrichaobutton0).setOnClickListener(
				new QuanrichaoDialogOneListener(QuanrichaoActivity.this));
        this.findViewById(R.id.Quanrichaobutton1).setOnClickListener(
				new QuanrichaoDialogTwoListener(QuanrichaoActivity.this));
        this.findViewById(R.id.Quanrichaobutton2).setOnClickListener(
				new QuanrichaoDialogThreeListener(QuanrichaoActivity.this));
	}//onCreate
    @Override
    public Dialog onCreateDialog(int id) {  
        // Each id builds its dialog once and the Activity reuses it afterwards, so the EditTexts
        // keep what was typed; an unknown id returns null.
        Dialog dialog = null;
        /* 
		 * 当Activity调用showDialog函数时会触发该函数的调用： 
		 */  
        //加载Dialog的View  
        LayoutInflater li = LayoutInflater.from(this); 
        switch(id) {  
		case DIALOG_DATE:  
			// Inflated with no parent because the AlertDialog hosts the view through setView.
			View QuanrichaoDayInputView = li.inflate(R.layout.quanrichao_date, null);
			final EditText QuanrichaoInputText =(EditText) QuanrichaoDayInputView               
			.findViewById(R.id.QuanrichaoEditText0);
			AlertDialog.Builder QuanrichaoInputBuilder = new AlertDialog.Builder(this);
			QuanrichaoInputBuilder.setTitle("输入日期")
			.setView(QuanrichaoDayInputView)
			.setPositiveButton("确定",new QuanrichaoDayInputListener(QuanrichaoActivity.this,QuanrichaoInputText))
			.setNegativeButton("取消",new QuanrichaoCancelListener(QuanrichaoActivity.this));
			dialog = QuanrichaoInputBuilder.create();              
			break;
		case DIALOG_TIDE_TIME:
			View QuanrichaoTimeInputView = li.inflate(R.layout.quanrichao_time, null);           
			final EditText QuanrichaoTimeInputText1 =(EditText) QuanrichaoTimeInputView               
					.findViewById(R.id.QuanrichaoEditText1);
			final EditText QuanrichaoTimeInputText2 =(EditText) QuanrichaoTimeInputView               
					.findViewById(R.id.QuanrichaoEditText2);
			AlertDialog.Builder QuanrichaoTimeInputBuilder = new AlertDialog.Builder(this);
			QuanrichaoTimeInputBuilder.setTitle("输入潮时计算参数")
			.setView(QuanrichaoTimeInputView)
			.setPositiveButton("确定",new QuanrichaoTimeInputListener(QuanrichaoActivity.this,QuanrichaoTimeInputText1,QuanrichaoTimeInputText2))
			.setNegativeButton("取消",new QuanrichaoCloseListener(QuanrichaoActivity.this));
			dialog = QuanrichaoTimeInputBuilder.create();
			break;
		case DIALOG_TIDE_HEIGHT:
			View QuanrichaoHeightInputView = li.inflate(R.layout.quanrichao_height, null);           
			final EditText QuanrichaoHeightInputText1 =(EditText) QuanrichaoHeightInputView               
					.findViewById(R.id.QuanrichaoEditText3);
			final EditText QuanrichaoHeightInputText2 =(EditText) QuanrichaoHeightInputView               
					.findViewById(R.id.QuanrichaoEditText4);
			final EditText QuanrichaoHeightInputText3 =(EditText) QuanrichaoHeightInputView               
					.findViewById(R.id.QuanrichaoEditText5);
			final EditText QuanrichaoHeightInputText4 =(EditText) QuanrichaoHeightInputView               
					.findViewById(R.id.QuanrichaoEditText6);
			final EditText QuanrichaoHeightInputText5 =(EditText) QuanrichaoHeightInputView               
					.findViewById(R.id.QuanrichaoEditText7);
			AlertDialog.Builder QuanrichaoHeightInputBuilder = new AlertDialog.Builder(this);
			// The five fields from the height layout go to one confirm listener, in order
			// EditText3 to EditText7.
			QuanrichaoHeightInputBuilder.setTitle("输入潮高计算参数")
			.setView(QuanrichaoHeightInputView)
			.setPositiveButton("确定",new QuanrichaoDistanceInputListener(QuanrichaoActivity.this,QuanrichaoHeightInputText1,QuanrichaoHeightInputText2,QuanrichaoHeightInputText3,QuanrichaoHeightInputText4,QuanrichaoHeightInputText5))
			.setNegativeButton("取消",new QuanrichaoDismissListener(QuanrichaoActivity.this));
			dialog = QuanrichaoHeightInputBuilder.create();
			break;
        }
		return dialog; 
    }
}
