/*
 * Shows the sheet size and the number-input dialogs for the map scale stored under the "Bilichi"
 * preference. onCreate reads the stored scale index and writes the sheet's longitude and latitude
 * spans and the scale label into the header. It also attaches listeners to the scale row and the
 * sheet-number row. onCreateDialog builds the dialog for each id: id 1 is the scale picker, and
 * ids 2–9 are number-input dialogs whose EditText fields are handed to a listener. The parse
 * helpers check one field of a sheet number each and return 0 when the value is out of range.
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
import android.widget.Toast;

public class TuFuFanWeiActivity extends Activity
{
	// 设置行
	TextView	mapLabelA;	//图号	
	TextView	mapLabelB;	//范围
	TextView	degreeLarge;	//图幅经距
	TextView	degreeSmall;	//图幅纬距
	TextView	scaleHeader;	//比例尺
	TextView	scaleText;	//比例尺数值
	LinearLayout scaleRow;
	LinearLayout numberRow;	//输入编号行
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tufufanwei);
		
		//*************************
		//标题行
		//*************************
		View tufufanwei = (View)findViewById(R.id.tufufanwei);		//图幅范围布局
		mapLabelA = (TextView)tufufanwei.findViewById(R.id.tufutitle1);	//图号
		mapLabelB = (TextView)tufufanwei.findViewById(R.id.tufutitle2);	//范围
		degreeLarge = (TextView)tufufanwei.findViewById(R.id.londeg);	//图幅经距
		degreeSmall = (TextView)tufufanwei.findViewById(R.id.latdeg);	//图幅纬距
		
		
		//*************************
		//比例尺设置行，显示当前比例尺
		//*************************
		View c = (View)findViewById(R.id.ContentBilichi);	//比例尺布局
		scaleHeader = (TextView)c.findViewById(R.id.headerBilichi);	//比例尺
		scaleRow = (LinearLayout)c.findViewById(R.id.bilichiRow);
		scaleRow.setOnClickListener(new BilichiDialogOpenListener(this));
		scaleText = (TextView) c.findViewById(R.id.textBilichi);	//比例尺数值
		
		//获取当前比例尺大小根据选择改变图幅经纬距数值
		SharedPreferences myshared = this.getSharedPreferences("Bilichi", Activity.MODE_PRIVATE);
		// Index 0–7 into the scale list. 4 (1:5万) is used when nothing is stored, the same default
		// onCreateDialog case 1 uses to preselect the picker.
		int currentBilichi = myshared.getInt("Bilichi", 4);
		// The longitude span is always 1.5 times the latitude span, e.g. index 0 gives 6° by 4°
		// and index 7 gives 112.5" by 75". An index outside 0–7 matches no case and leaves both
		// texts as the layout sets them.
		switch(currentBilichi){
			case 0:
				degreeLarge.setText("6°");
				degreeSmall.setText("4°");
				break;
			case 1:
				degreeLarge.setText("3°");
				degreeSmall.setText("2°");
				break;
			case 2:
				degreeLarge.setText("1°30'");
				degreeSmall.setText("1°");
				break;
			case 3:
				degreeLarge.setText("30'");
				degreeSmall.setText("20'");
				break;
			case 4:
				degreeLarge.setText("15'");
				degreeSmall.setText("10'");
				break;
			case 5:
				degreeLarge.setText("7'30\"");
				degreeSmall.setText("5'");
				break;
			case 6:
				degreeLarge.setText("3'45\"");
				degreeSmall.setText("2'30\"");
				break;
			case 7:
				degreeLarge.setText("1'52.5\"");
				degreeSmall.setText("1'15\"");
				break;
		}
		// The same index picks the scale label, so this chain, the switch above and
		// R.array.ScaleValue used by the picker must list the scales in one order.
		if (currentBilichi == 0){
			scaleText.setText("1:100万");
		}else if (currentBilichi == 1) {
			scaleText.setText("1:50万");
		}else if (currentBilichi == 2) {
			scaleText.setText("1:25万");
		}else if (currentBilichi == 3) {
			scaleText.setText("1:10万");
		}else if (currentBilichi == 4) {
			scaleText.setText("1:5万");
		}else if (currentBilichi == 5) {
			scaleText.setText("1:2.5万");
		}else if (currentBilichi == 6) {
			scaleText.setText("1:1万");
		}else if (currentBilichi == 7) {
			scaleText.setText("1:5000");
		}
		
		//*************************
		//图幅号设置行，点击效果，弹出对话框
		//*************************
		numberRow = (LinearLayout)c.findViewById(R.id.numberRow);	//图幅号设置行
		numberRow.setOnClickListener(new ShowDialogOneListener(this));	//根据不同比例尺弹出不同输入框
	}
	
	//************************
	//比例尺选择对话框及图幅编号输入对话框
	//************************
	private final int SCALE_INDEX_1 = 1;
	/**
	 * SCALE_INDEX_1 to SCALE_INDEX_9 hold 1–9, the same values as the dialog ids that
	 * onCreateDialog handles.
	 */
	private final int SCALE_INDEX_2 = 2;
	private final int SCALE_INDEX_3 = 3;
	private final int SCALE_INDEX_4 = 4;
	private final int SCALE_INDEX_5 = 5;
	private final int SCALE_INDEX_6 = 6;
	private final int SCALE_INDEX_7 = 7;
	private final int SCALE_INDEX_8 = 8;
	private final int SCALE_INDEX_9 = 9;
	/**
	 * Starts at 4, matching the default scale index read from preferences.
	 */
	int currentScale = 4;	//当前比例尺
	@Override
	public Dialog onCreateDialog(int id)
	{
		// Stays null for any id outside 1–9, so such an id gets no dialog.
		Dialog dialog = null;
		LayoutInflater inflater = LayoutInflater.from(this);
		// Id 1 is the scale picker. Ids 2 to 9 are the input dialogs for 1:100万 through 1:5000, so
		// an input dialog's id is the stored scale index plus 2; e.g. index 4 (1:5万) uses id 6.
		switch(id)
		{
		case 1:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);	//比例尺选择对话框
			
			SharedPreferences myshared = this.getSharedPreferences("Bilichi", Activity.MODE_PRIVATE);
			// Android's managed dialogs call onCreateDialog once per id and reuse the result, so
			// the preselected item is read when the picker is first built.
			int checkedScale = myshared.getInt("Bilichi", 4);
			
			builder.setTitle("比例尺").setSingleChoiceItems(R.array.ScaleValue, checkedScale, new RadioChoiceListener(this))
			.setPositiveButton("确定", new PreferenceSaveListener(this))
			.setNegativeButton("取消", new DialogCloseListener(this));
			dialog = builder.create();	//创建对话框
			break;
		case 2:
			// Each input case inflates its own layout and passes that layout's EditText fields
			// into the positive button listener's constructor. The negative button gets a separate
			// listener per case.
			final View layout1 = inflater.inflate(R.layout.wengsandian5scale, null);	//对话框布局
			final EditText row1 = (EditText)layout1.findViewById(R.id.row005);	//对话框 图号行
			final EditText column1 = (EditText)layout1.findViewById(R.id.column005);	//对话框 图号列
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);	//图幅编号输入对话框
			builder2.setTitle("输入1:100万图幅编号").setView(layout1)
			.setPositiveButton("确定", new TwoInputCalcListener(this,row1,column1))
			.setNegativeButton("取消", new DialogCancelListener(this));
			dialog = builder2.create();
			break;
		case 3:
			final View layout2 = inflater.inflate(R.layout.wengsandian6scale, null);	//对话框布局
			final EditText row2 = (EditText)layout2.findViewById(R.id.row006);	//对话框 图号行
			final EditText column2 = (EditText)layout2.findViewById(R.id.column006);	//对话框 图号列
			final EditText subnumber2 = (EditText)layout2.findViewById(R.id.subnumber006);	//对话框 图号子编号
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);	//图幅编号输入对话框
			builder3.setTitle("输入1:50万图幅编号").setView(layout2)
			.setPositiveButton("确定", new ThirdZoneQueryListener(this,row2,column2,subnumber2))
			.setNegativeButton("取消", new EmptyTuFuDialogListenerFour(this));
			dialog = builder3.create();
			break;
		case 4:
			final View layout3 = inflater.inflate(R.layout.wengsandian4scale, null);	//对话框布局
			final EditText row3 = (EditText)layout3.findViewById(R.id.row004);	//对话框 图号行
			final EditText column3 = (EditText)layout3.findViewById(R.id.column004);	//对话框 图号列
			final EditText subnumber3 = (EditText)layout3.findViewById(R.id.subnumber004);	//对话框 图号子编号
			AlertDialog.Builder builder4 = new AlertDialog.Builder(this);	//图幅编号输入对话框
			builder4.setTitle("输入1:25万图幅编号").setView(layout3)
			.setPositiveButton("确定", new SecondZoneQueryListener(this,row3,column3,subnumber3))
			.setNegativeButton("取消", new EmptyTuFuDialogListenerThree(this));
			dialog = builder4.create();
			break;
		case 5:
			final View layout4 = inflater.inflate(R.layout.wengsandian1scale, null);	//对话框布局
			final EditText row4 = (EditText)layout4.findViewById(R.id.row001);	//对话框 图号行
			final EditText column4 = (EditText)layout4.findViewById(R.id.column001);	//对话框 图号列
			final EditText subnumber4 = (EditText)layout4.findViewById(R.id.subnumber001);	//对话框 图号子编号
			AlertDialog.Builder builder5 = new AlertDialog.Builder(this);	//图幅编号输入对话框
			builder5.setTitle("输入1:10万图幅编号").setView(layout4)
			.setPositiveButton("确定", new FirstZoneQueryListener(this,row4,column4,subnumber4))
			.setNegativeButton("取消", new EmptyTuFuDialogListenerTwo(this));
			dialog = builder5.create();
			break;
		case 6:
			// The 1:5万 and 1:1万 cases (6 and 8) take four fields: row, column, sub-number and grid
			// number. The 1:2.5万 and 1:5000 cases (7 and 9) add a zone field, making five.
			final View layout5 = inflater.inflate(R.layout.daihowenglokong, null);	//对话框布局
			final EditText nowrow6 = (EditText)layout5.findViewById(R.id.nowrow006);	//对话框 图号行
			final EditText nowcolumn6 = (EditText)layout5.findViewById(R.id.nowcolumn006);	//对话框 图号列
			final EditText nowsubnumber6 = (EditText)layout5.findViewById(R.id.nowsubnumber006);	//对话框 图号子编号
			final EditText gridnumber6 = (EditText)layout5.findViewById(R.id.gridnumber006);	//对话框 网格编号

			AlertDialog.Builder builder6 = new AlertDialog.Builder(this);	//图幅编号输入对话框
			builder6.setTitle("输入1:5万图幅编号").setView(layout5)
			.setPositiveButton("确定", new FourFieldRange600Listener(this,nowrow6,nowcolumn6,nowsubnumber6,gridnumber6))
			.setNegativeButton("取消", new EmptyTuFuDialogListenerOne(this));
			dialog = builder6.create();
			break;
			
		case 7:
			final View layout6 = inflater.inflate(R.layout.daihowenglokongscale, null);	//对话框布局
			final EditText nowzone7 = (EditText)layout6.findViewById(R.id.nowzone007);	//对话框 图号分区
			final EditText nowrow7 = (EditText)layout6.findViewById(R.id.nowrow007);	//对话框 图号行
			final EditText nowcolumn7 = (EditText)layout6.findViewById(R.id.nowcolumn007);	//对话框 图号列
			final EditText nowsubnumber7 = (EditText)layout6.findViewById(R.id.nowsubnumber007);	//对话框 图号子编号
			final EditText gridnumber7 = (EditText)layout6.findViewById(R.id.gridnumber007);	//对话框 网格编号

			AlertDialog.Builder builder7 = new AlertDialog.Builder(this);	//图幅编号输入对话框
			builder7.setTitle("输入1:2.5万图幅编号").setView(layout6)
			.setPositiveButton("确定", new FiveFieldRange300Listener(this,nowzone7,nowrow7,nowcolumn7,nowsubnumber7,gridnumber7))
			.setNegativeButton("取消", new DialogNoOpListener(this));
			dialog = builder7.create();
			break;
		case 8:
			final View layout7 = inflater.inflate(R.layout.daihowenglokong4s, null);	//对话框布局
			final EditText nowrow8 = (EditText)layout7.findViewById(R.id.nowrow004s);	//对话框 图号行
			final EditText nowcolumn8 = (EditText)layout7.findViewById(R.id.nowcolumn004s);	//对话框 图号列
			final EditText nowsubnumber8 = (EditText)layout7.findViewById(R.id.nowsubnumber004s);	//对话框 图号子编号
			final EditText gridnumber8 = (EditText)layout7.findViewById(R.id.gridnumber004s);	//对话框 网格编号

			AlertDialog.Builder builder8 = new AlertDialog.Builder(this);	//图幅编号输入对话框
			builder8.setTitle("输入1:1万图幅编号").setView(layout7)
			.setPositiveButton("确定", new FourFieldRange150Listener(this,nowrow8,nowcolumn8,nowsubnumber8,gridnumber8))
			.setNegativeButton("取消", new DialogIgnoreListener(this));
			dialog = builder8.create();
			break;
		case 9:
			final View layout8 = inflater.inflate(R.layout.daihowenglokong4sscal, null);	//对话框布局
			final EditText nowzone9 = (EditText)layout8.findViewById(R.id.nowzone009);	//对话框 图号分区
			final EditText nowrow9 = (EditText)layout8.findViewById(R.id.nowrow009);	//对话框 图号行
			final EditText nowcolumn9 = (EditText)layout8.findViewById(R.id.nowcolumn009);	//对话框 图号列
			final EditText nowsubnumber9 = (EditText)layout8.findViewById(R.id.nowsubnumber009);	//对话框 图号子编号
			final EditText gridnumber9 = (EditText)layout8.findViewById(R.id.gridnumber009);	//对话框 网格编号

			AlertDialog.Builder builder9 = new AlertDialog.Builder(this);	//图幅编号输入对话框
			builder9.setTitle("输入1:5000图幅编号").setView(layout8)
			.setPositiveButton("确定", new FiveFieldRange75Listener(this,nowzone9,nowrow9,nowcolumn9,nowsubnumber9,gridnumber9))
			.setNegativeButton("取消", new DialogDismissListener(this));
			dialog = builder9.create();
			break;
		}
		return dialog;
	}
	
	//************************
	//图幅编号解析
	//************************
	//解析图幅号
	///返回0，表示解析失败，否则返回解析结果
	final int parseSheetIndex(String mapSerialNumber)
	{
		// A character's position here plus 1 is its number, so A gives 1 and V gives 22. ScaleNum
		// likewise maps '1'–'9' to 1–9.
		final String ScaleChar = "ABCDEFGHIJKLMNOPQRSTUV";
		final String ScaleNum = "123456789";
		int length = 0;
		length = mapSerialNumber.length();	//获取输入图幅号 长度
		int serialNumber = 0;	//初始化图幅序号为0，如果输入错误 则返回0

		// A single character is looked up as a letter first, then as a digit. '0', a lowercase
		// letter or any other character gives 0.
		if (length == 1)	//如果输入是一位，必须是ABCD...V或者1~9
		{
			int temp1 = ScaleChar.indexOf(mapSerialNumber);
			if (temp1 >= 0)
			{
				serialNumber = temp1 + 1;
			} 
			else
			{
				int temp2 = ScaleNum.indexOf(mapSerialNumber);
				if (temp2 >= 0)
				{
					serialNumber = temp2 + 1;
				} 
				else
				{
					serialNumber = 0;
				}
			}
		} 
		else
			if (length > 1)		//如果输入大于1位
			{
				if (0 < length)
				{
					// When the first character of longer input is one of A–V, nothing further is
					// parsed and 0 is returned, e.g. "AB" gives 0.
					int temp3 = ScaleChar.indexOf(mapSerialNumber.charAt(0));
					if (temp3 < 0)	//图幅编号的第1位不是ABC...V
					{
						// The whole string is read as an integer, and the two branches together
						// accept 1–22. So "12" gives 12, "23" gives 0 and "-5" gives 0. Text that
						// is not an integer, such as "1X", makes Integer.valueOf throw
						// NumberFormatException rather than returning 0.
						if (Integer.valueOf(mapSerialNumber) > 0)	//图幅号大于0并且小于23是正确的
						{
							if (Integer.valueOf(mapSerialNumber) < 13)
							{
								serialNumber = Integer.valueOf(mapSerialNumber);	//返回正确的图幅号序号
							} 
							else
								if (Integer.valueOf(mapSerialNumber) < 23)
								{
									serialNumber = Integer.valueOf(mapSerialNumber);
								} 
								else
								{
									serialNumber = 0;
								}

						} 
						else
						{
							serialNumber = 0;
						}
					}
				}
			} 
			else
				serialNumber = 0;
		// An empty string takes the final else and returns 0.
		return serialNumber;	//返回图幅序号
	}
	//解析图号第2位分区号
	final int parseZone(String zoneString)
	{
		int zoneNumber = 0;
		// Accepts 31–60, e.g. "50" gives 50. Any other integer shows a long toast and returns 0.
		// Non-integer text throws from Integer.valueOf before the check.
		if (Integer.valueOf(zoneString) > 30 && Integer.valueOf(zoneString) < 61) {
			zoneNumber = Integer.valueOf(zoneString);
		}
		else {
			Toast.makeText(this, "图号第2位错误，正确值应为31-60之间", Toast.LENGTH_LONG).show();	//提示输入错误
			zoneNumber = 0;
		}
			
		return zoneNumber;	//返回分区号
	}
	
	//解析象限
	final int parseQuadrant(String quadString) {
		int quadrantNum = 0;	//初始化象限号为0
		// Latin A–D or 甲乙丙丁 map to 1–4. Matching is exact and case-sensitive, so "a" or " A" gives
		// 0.
		if (quadString.equals("A") || quadString.equals("甲")) {
			quadrantNum = 1;
		}else if (quadString.equals("B") || quadString.equals("乙")) {
			quadrantNum = 2;
		}else if (quadString.equals("C") || quadString.equals("丙")) {
			quadrantNum = 3;
		}else if (quadString.equals("D") || quadString.equals("丁")) {
			quadrantNum = 4;
		}else {
			quadrantNum = 0;	//象限号错误，返回0
		}
		return quadrantNum;	//返回象限序号
	}
	
	//解析子编号，有效值1~16，错误返回0
	final int parseSubsheet(String subQuadrantSharp) {
		final int subQuadrantSerial;
		// 1–16 is kept, and 0, 17 or a negative value gives 0. Non-integer text throws from
		// Integer.valueOf.
		if (Integer.valueOf(subQuadrantSharp) > 0 && Integer.valueOf(subQuadrantSharp) < 17) {
			subQuadrantSerial = Integer.valueOf(subQuadrantSharp);
		}else {
			subQuadrantSerial = 0;
		}
		
		return subQuadrantSerial;	//返回子编号序号
	}
	
	//解析图幅编号，有效值1~144
	///如果输入错误，返回0
	final int parseSheetNumber(String nineNumber)
	{
		int splitSheetSerial_01;
		// 1–144 is kept, e.g. "144" gives 144 and "145" gives 0.
		if(Integer.valueOf(nineNumber)>0 && Integer.valueOf(nineNumber)<145)
		{
			splitSheetSerial_01 = Integer.valueOf(nineNumber);	//返回序号
		}else{
			splitSheetSerial_01 = 0;//序号错误，返回0
		}
		return splitSheetSerial_01;	 //返回序号
	}
	
	//解析象限号
	final int parseQuadrantAlias(String splitQuadString_01)
	{
		int splitQuadSerial_01 = 0; //象限序号
		// Delegates to parseQuadrant, so A/甲 through D/丁 give 1–4 and anything else gives 0.
		splitQuadSerial_01=parseQuadrant(splitQuadString_01);
		return splitQuadSerial_01;	//返回象限序号
	}
	
	//解析行号，有效值1~4
	///如果输入错误，返回0
	final int parseRowIndex(String fifteenRowNumber)
	{
		int splitSheetSerial_01;
		// 1–4 is kept, e.g. "4" gives 4 and "5" gives 0.
		if(Integer.valueOf(fifteenRowNumber)>0 && Integer.valueOf(fifteenRowNumber)<5)
		{
			splitSheetSerial_01 = Integer.valueOf(fifteenRowNumber);	//返回行号
		}else{
			splitSheetSerial_01 = 0;//行号错误，返回0
		}
		return splitSheetSerial_01;	 //返回行号
	}
	
	//解析网格编号，有效值1~64
	///如果输入错误，返回0
	final int parseGridNumber(String SixtyFourColumnNumber)
	{
		int gridSerial_01;
		// 1–64 is kept, the cell count of the 8 by 8 grid named in the comments; "65" gives 0.
		if(Integer.valueOf(SixtyFourColumnNumber)>0 && Integer.valueOf(SixtyFourColumnNumber)<65)
		{
			gridSerial_01 = Integer.valueOf(SixtyFourColumnNumber);	//返回8*8网格序号
		}else{
			gridSerial_01 = 0;//8*8网格序号错误，返回0
		}
		return gridSerial_01;	 //返回8*8网格序号
	}
	
	//解析象限号
	final int parseQuadrantAlias2(String quarterOfSheetQuadrantString_01)
	{
		int quarterOfSheetQuadrantSerial_01=0;	//象限序号
		// Same mapping as parseQuadrantAlias, through parseQuadrant.
		quarterOfSheetQuadrantSerial_01=parseQuadrant(quarterOfSheetQuadrantString_01);
		return quarterOfSheetQuadrantSerial_01;	//返回象限序号
	}
}
