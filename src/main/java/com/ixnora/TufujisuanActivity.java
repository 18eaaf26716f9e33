/*
 * Converts a latitude and longitude typed as degrees, minutes and seconds into map sheet numbers
 * at eight levels, in one of three numbering styles. The style index is stored under the
 * "xianshigeshi1" preference. onCreate shows the stored style and attaches listeners to the
 * latitude, longitude and format rows. onCreateDialog builds the matching input or picker dialog
 * for ids 1–3. showConversion turns the six strings into two angles with CoordFormatter and builds
 * an Angle from them. It then writes that Angle's eight sheet numbers into the result fields.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TufujisuanActivity extends Activity
{
	///经纬度显示行
	LinearLayout latRow;	//纬度行
	LinearLayout lonRow;	//经度行
	LinearLayout formatRow;	//显示格式行
	///以“X度X分X秒”表示的经纬度内容
	String latDegreeText;
	String latMinuteText;
	String lonSecondText;
	String latSecondText;
	String lonDegreeText;
	String lonMinuteText;
	///显示用的文本框
	TextView titleView;
	TextView formatLabelOne;
	TextView formatLabel;
	TextView resultField1;
	TextView resultField2;
	TextView resultField3;
	TextView resultField4;
	TextView resultField5;
	TextView resultField6;
	TextView resultField7;
	TextView resultField8;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tufujisuan);

		//八个框，用来显示计算结果
		resultField1 = (TextView)findViewById(R.id.leftup1row);
		resultField2 = (TextView)findViewById(R.id.leftup1column);
		resultField3 = (TextView)findViewById(R.id.rightdown1row);
		resultField4 = (TextView)findViewById(R.id.rightdown1column);
		resultField5 = (TextView)findViewById(R.id.leftup4row);
		resultField6 = (TextView)findViewById(R.id.leftup4column);
		resultField7 = (TextView)findViewById(R.id.rightdown4row);
		resultField8 = (TextView)findViewById(R.id.rightdown4column);
		titleView = (TextView)findViewById(R.id.titletv);
		formatLabelOne = (TextView)findViewById(R.id.geshi);
		formatLabel = (TextView)findViewById(R.id.geshiposition);
		////显示格式的值
		SharedPreferences myshared = this.getSharedPreferences("xianshigeshi1", Activity.MODE_PRIVATE);
		// Values 0, 1 and 2 select the numbering style. Any other stored value leaves the label as
		// the layout sets it, and showConversion then fills no result field.
		int currentFormat = myshared.getInt("xianshigeshi1", 0);
		if(currentFormat == 0){
			formatLabel.setText("旧编号（数字+汉字）");
		}else if (currentFormat == 1) {
			formatLabel.setText("旧编号（数字+字母）");
		}else if (currentFormat == 2) {
			formatLabel.setText("新编号");
		}
		////输入行布局
		View w = (View)findViewById(R.id.weidu);
		latRow = (LinearLayout)w.findViewById(R.id.weidupos);	//纬度行
		latRow.setOnClickListener(new ShowFirstDialogListener(this));
		////经度行
		lonRow = (LinearLayout)w.findViewById(R.id.jingdupos);
		lonRow.setOnClickListener(new ShowSecondDialogListener(this));
		////显示格式行
		formatRow = (LinearLayout)w.findViewById(R.id.geshipos);
		formatRow.setOnClickListener(new ShowThirdDialogListener(this));
	}
	
	@Override
	public Dialog onCreateDialog(int id)
	{
		Dialog dl = null;
		LayoutInflater factory = LayoutInflater.from(this);
		// Inflated on every call, before the switch, so ids 1 and 2 each get their own copy of the
		// degree/minute/second layout. Id 3 does not use it.
		final View dm = factory.inflate(R.layout.dmsinput, null);	//对话框 布局
		switch(id)
		{
		case 1:
			final EditText degEdit = (EditText)dm.findViewById(R.id.degtext);	//对话框 纬度
			final EditText minEdit = (EditText)dm.findViewById(R.id.mintext);	//对话框 纬分
			final EditText secEdit = (EditText)dm.findViewById(R.id.sectext);	//对话框 纬秒
			AlertDialog.Builder builder = new AlertDialog.Builder(this);	//输入纬度对话框
			builder.setTitle("输入纬度").setView(dm)
			.setPositiveButton("确定", new TufuLatitudeListener(this,degEdit,minEdit,secEdit))
			.setNegativeButton("取消", new DialogSkipListener(this));	//取消按钮关闭对话框
			dl = builder.create();
			break;
		case 2:
			final EditText degEdit2 = (EditText)dm.findViewById(R.id.degtext);	//对话框 经度
			final EditText minEdit2 = (EditText)dm.findViewById(R.id.mintext);	//对话框 经分
			final EditText secEdit2 = (EditText)dm.findViewById(R.id.sectext);	//对话框 经秒

			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);	//输入经度对话框
			builder2.setTitle("输入经度").setView(dm)
			.setPositiveButton("确定", new TufuLongitudeListener(this,degEdit2,minEdit2,secEdit2))
			.setNegativeButton("取消", new DialogExitListener(this));	//取消按钮关闭对话框
			dl = builder2.create();
			break;
		case 3:
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);	//显示格式对话框
			final SharedPreferences myshared = this.getSharedPreferences("xianshigeshi1", Activity.MODE_PRIVATE);
			// Preselects the stored style, with default 0, the same default onCreate and
			// showConversion use.
			int currentFormat = myshared.getInt("xianshigeshi1", 0);
			
			builder3.setTitle("显示格式").setSingleChoiceItems(R.array.RoundType, currentFormat, new DisplayModeChoiceListener(this))
			.setPositiveButton("确定", new DisplayModeSaveListener(this))
			.setNegativeButton("取消", new DialogAckListener(this));	//取消按钮关闭显示格式选择对话框
			dl = builder3.create();	//创建对话框
			break;
		}
		return dl;
	}
	
	//根据输入的经纬度（度、分、秒）按当前显示格式计算并显示结果
	//degree1/minute1/second1 表示纬度
	//degree2/minute2/second2 表示经度
	public void showConversion(String degree1,String minute1,String second1,String degree2,String minute2,String second2)
	{
		CoordFormatter coordFormatter = new CoordFormatter();	//创建坐标转换对象
		//由经纬度输入框内容转化为经纬度
		float latitude = coordFormatter.toSeconds(degree1,minute1,second1);		// 纬度
		// Both angles are converted by CoordFormatter.toSeconds to floats before the style is
		// read.
		float longitude = coordFormatter.toSeconds(degree2,minute2,second2);	// 经度
		SharedPreferences myshared = this.getSharedPreferences("xianshigeshi1", Activity.MODE_PRIVATE);
		int currentFormat = myshared.getInt("xianshigeshi1", 0);
		//旧编号（数字+汉字）
		if(currentFormat==0){
			// true selects the digits-plus-Chinese labels; styles 1 and 2 pass false.
			Angle position1 = new Angle(latitude, longitude, true);
		
			//将结果显示到相应区域。
			resultField1.setText(position1.zoneLabel());
			resultField2.setText(position1.zoneSubLabel());
			resultField3.setText(position1.bandLabel());
			resultField4.setText(position1.bandSubLabel());
			resultField5.setText(position1.subBandLabel());
			resultField6.setText(position1.subSubBandLabel());
			resultField7.setText(position1.sectorLabel());
			resultField8.setText(position1.sectorFullLabel());
		}
		//旧编号（数字+字母）
		else if(currentFormat ==1){
			Angle position2 = new Angle(latitude, longitude, false);
			
			//将结果显示到相应区域。
			resultField1.setText(position2.zoneLabel());
			resultField2.setText(position2.zoneSubLabel());
			resultField3.setText(position2.bandLabel());
			resultField4.setText(position2.bandSubLabel());
			resultField5.setText(position2.subBandLabel());
			resultField6.setText(position2.subSubBandLabel());
			resultField7.setText(position2.sectorLabel());
			resultField8.setText(position2.sectorFullLabel());
		}
		//新编号：1:100万图号 + 比例尺代码 + 三位行号 + 三位列号
		else if(currentFormat ==2){
			Angle position3 = new Angle(latitude, longitude, false);
			// Dropping the hyphen turns a label such as J-50 into J50, the prefix of every
			// new-style number.
			String sheet = position3.zoneLabel().replace("-", "");	//如J50
			int row = position3.latitudeTwelfthIndex(), column = position3.longitudeTwelfthIndex();	//1:10万行列号
			// Finer rows and columns are counted from the 1:10万 cell: each 1:10万 row spans 2 rows
			// at 1:5万 and 8 at 1:1万. E.g. row 3 with sixteenth index 2 gives (3-1)*2+2 = 6. With
			// eighth index 5 it gives (3-1)*8+5 = 21.
			int row50k = (row-1)*2+position3.latitudeSixteenthIndex(), column50k = (column-1)*2+position3.longitudeSixteenthIndex();
			int row10k = (row-1)*8+position3.latitudeEighthIndex(), column10k = (column-1)*8+position3.longitudeEighthIndex();
			
			//将结果显示到相应区域。
			resultField1.setText(sheet);
			resultField2.setText(newSheetNumber(sheet, "B", position3.latitudeSubIndex(), position3.longitudeSubIndex()));
			resultField3.setText(newSheetNumber(sheet, "C", position3.latitudeBandIndex(), position3.longitudeBandIndex()));
			resultField4.setText(newSheetNumber(sheet, "D", row, column));
			resultField5.setText(newSheetNumber(sheet, "E", row50k, column50k));
			// 1:2.5万 here and 1:5000 below double again from row50k and row10k, e.g. row50k 6 with
			// a cell index of 1 gives (6-1)*2+1 = 11.
			resultField6.setText(newSheetNumber(sheet, "F", (row50k-1)*2+position3.latitudeBandCellIndex(), (column50k-1)*2+position3.longitudeBandCellIndex()));
			resultField7.setText(newSheetNumber(sheet, "G", row10k, column10k));
			resultField8.setText(newSheetNumber(sheet, "H", (row10k-1)*2+position3.latitudeIndex(), (column10k-1)*2+position3.longitudeIndex()));
		}
	}
	
	//新编号图号：行号从1:100万图幅北边、列号从其西边起算
	private String newSheetNumber(String sheet, String scale, int row, int column)
	{
		// Each index is zero-padded to three digits, e.g. ("J50", "D", 3, 12) gives J50D003012.
		// Values above 999 print wider.
		return String.format("%s%s%03d%03d", sheet, scale, row, column);
	}
	
	/**
	 * These values match the dialog ids 1–3 handled in onCreateDialog.
	 */
	private final int MODE_LATITUDE = 1;		//对应对话框选择纬度
	private final int MODE_LONGITUDE = 2;		//对应对话框选择经度
	private final int MODE_FORMAT = 3;			//对应对话框选择显示格式
	int displayFormat = 0;						//显示格式
	boolean hasLatitude = false;					//默认未输入纬度
	boolean hasLongitude = false;					//默认未输入经度
}
