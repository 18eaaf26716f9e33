/*
 * Lets the user pick a scale and enter a code in several parts, then hands the entered fields to
 * separate listener classes. onCreate binds the views, attaches click listeners to the two scale
 * rows and labels the scale from the integer stored under "Bilichi". onCreateDialog builds the
 * scale picker (id 1) or one of eight input dialogs (ids 2 to 9). The stored index is shared by
 * the label and the picker. The parse helpers turn single codes into small ordinals and use 0 to
 * mean invalid.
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

/**
 * Activity that owns both the scale row and the row of eight result views; its helpers are final
 * so listeners holding this instance can call them.
 */
public class XianglintuhaoActivity extends Activity{
	LinearLayout ratioRow;
	LinearLayout pictureRow;
	TextView titleLabel;
	TextView ratioLabel;
	TextView numberView1;
	TextView numberView2;
	TextView numberView3;
	TextView numberView4;
	TextView numberView5;
	TextView numberView6;
	TextView numberView7;
	TextView numberView8;
	/**
	 * Constants 1 to 8 with a count of 9; none of them is read inside this class, so their meaning
	 * rests on the code that uses them.
	 */
	private final int OPTION_RATIO_100W =1;
	private final int OPTION_RATIO_50W =2;
	private final int OPTION_RATIO_25W =3;
	private final int OPTION_RATIO_10W =4;
	private final int OPTION_RATIO_5W =5;
	private final int OPTION_RATIO_2_5W =6;
	private final int OPTION_RATIO_1W =7;
	private final int OPTION_RATIO_5000 =8;
	private final int OPTION_RATIO_COUNT= 9;
	
	/**
	 * Starts at 4, which matches the default index used for the "Bilichi" preference.
	 */
	int selectedRatio = 4;

	// 判断是否为单个A-V字母编码
	final boolean isRowLetter(String code){
		// True only for a one-character string found in the 22-letter range; "AB" or "W" gives
		// false.
		return code.length()==1&&"ABCDEFGHIJKLMNOPQRSTUV".indexOf(code)>=0;
	}

	// 将第1位编码（A-V或1-22）转换为1-22的序号，错误时返回0
	final int parseRowCode(String code){
		// Stays 0 for an empty string and for any input rejected by both branches.
		int index = 0;
		int length = code.length();
		// One character is tried first as a letter, then as a digit 1 to 9.
		if(length==1){
			index = "ABCDEFGHIJKLMNOPQRSTUV".indexOf(code);
			// indexOf is zero-based, so A gives 1 and V gives 22; a digit such as "5" falls to the
			// next line and gives 4 + 1 = 5, while "0" gives -1 + 1 = 0.
			if(index>=0) index++;
			else index = "123456789".indexOf(code)+1;
		}
		else if(length>1&&0<length&&"ABCDEFGHIJKLMNOPQRSTUV".indexOf(code.charAt(0))<0
				&&Integer.valueOf(code)>0&&Integer.valueOf(code)<23){
			// Multi-character codes not starting with a letter are read as integers, so "12" gives
			// 12 and "23" is left at 0; text such as "1x" makes Integer.valueOf throw
			// NumberFormatException.
			index = Integer.valueOf(code);
		}
		return index;
	}

	// 判断第2位的编码是否在31-60之间，错误时提示并返回0
	final int parseColumnCode(String code){
		int column;
		// Integer.valueOf throws on empty or non-numeric text before any toast is shown.
		if(Integer.valueOf(code)>30&&Integer.valueOf(code)<61){
			column = Integer.valueOf(code);
		}
		else{
			Toast.makeText(this, "图号第2位错误，正确值应为31-60之间", Toast.LENGTH_LONG).show();
			// 0 is the rejection value here too, so a caller that checks for 0 stops after the
			// user has already seen the message.
			column = 0;
		}
		return column;
	}

	// 将A-D或甲-丁转换为1-4的序号，错误时返回0
	final int parseQuadrantLetter(String code){
		// Latin and Chinese forms map to the same ordinal, so "C" and "丙" both give 3; lowercase
		// letters fall through to 0.
		if(code.equals("A")||code.equals("甲")) return 1;
		else if(code.equals("B")||code.equals("乙")) return 2;
		else if(code.equals("C")||code.equals("丙")) return 3;
		else if(code.equals("D")||code.equals("丁")) return 4;
		return 0;
	}

	// 编码在1-16之间时返回其值，否则返回0
	final int parseNumberUpTo16(String code){
		// Bounds are exclusive, so "16" gives 16 while "0" and "17" give 0; non-numeric text
		// throws.
		return Integer.valueOf(code)>0&&Integer.valueOf(code)<17?Integer.valueOf(code):0;
	}

	// 编码在1-144之间时返回其值，否则返回0
	final int parseNumberUpTo144(String code){
		// Same pattern with an upper bound of 144: "144" is kept, "145" gives 0.
		return Integer.valueOf(code)>0&&Integer.valueOf(code)<145?Integer.valueOf(code):0;
	}

	/**
	 * Accepts the same four codes as parseQuadrantLetter and returns the same 1 to 4 values.
	 */
	final int parseTrigramLetter(String code){
		return parseQuadrantLetter(code);
	}

	// 编码在1-4之间时返回其值，否则返回0
	final int parseNumberUpTo4(String code){
		// "4" gives 4 and "5" gives 0.
		return Integer.valueOf(code)>0&&Integer.valueOf(code)<5?Integer.valueOf(code):0;
	}

	// 编码在1-64之间时返回其值，否则返回0
	final int parseNumberUpTo64(String code){
		// "64" gives 64 and "65" gives 0.
		return Integer.valueOf(code)>0&&Integer.valueOf(code)<65?Integer.valueOf(code):0;
	}

	/**
	 * Another name for parseQuadrantLetter, with identical results.
	 */
	final int parseSectionLetter(String code){
		return parseQuadrantLetter(code);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.activity_xianglintuhao);
		// 初始化比例尺选择组件
		View rowRatio = findViewById(R.id.rowRatio);
		titleLabel = (TextView)rowRatio.findViewById(R.id.tvTitle);
		ratioRow =(LinearLayout)rowRatio.findViewById(R.id.rowItem);
		// The rowItem row and the BiliLinearLayout row get different listener classes, both
		// holding this activity.
		ratioRow.setOnClickListener(new ScaleDialogClickListener(this));
		ratioLabel = (TextView)rowRatio.findViewById(R.id.tvContent);
		SharedPreferences saveScales = getSharedPreferences("Bilichi",MODE_PRIVATE);
		// The same file and key are read again when dialog 1 is built, so the label and the
		// checked item in the picker start from one stored value.
		int var= saveScales.getInt("Bilichi", 4);
		// Indices 0 to 7 each set one label; with nothing stored the default 4 shows "1:5万", and
		// any other stored number leaves the layout's own text.
		if(var==0) ratioLabel.setText("1:100万");
		else if(var==1) ratioLabel.setText("1:50万");
		else if(var==2) ratioLabel.setText("1:25万");
		else if(var==3) ratioLabel.setText("1:10万");
		else if(var==4) ratioLabel.setText("1:5万");
		else if(var==5) ratioLabel.setText("1:2.5万");
		else if(var==6) ratioLabel.setText("1:1万");
		else if(var==7) ratioLabel.setText("1:5000");
		pictureRow =(LinearLayout)rowRatio.findViewById(R.id.BiliLinearLayout);
		pictureRow.setOnClickListener(new ScaleChoiceDialogOpener(this));
		
		// 初始化编号组件
		View rowInput =findViewById(R.id.rowInput);
		// Eight result views, each held in a field so listener classes that receive this activity
		// can reach them.
		numberView1 =(TextView) rowInput.findViewById(R.id.tvbianlie16);
		numberView2 =(TextView) rowInput.findViewById(R.id.tvbianlie8);
		numberView3 =(TextView) rowInput.findViewById(R.id.tvbianlie4);
		numberView4 =(TextView) rowInput.findViewById(R.id.tvbianlie2);
		numberView5 =(TextView) rowInput.findViewById(R.id.tvbianlie21);
		numberView6 =(TextView) rowInput.findViewById(R.id.tvbianlie22);
		numberView7 =(TextView) rowInput.findViewById(R.id.tvbianlie23);
		numberView8=(TextView) rowInput.findViewById(R.id.tvbianlie24);
	}
		
		@Override
		public Dialog onCreateDialog(int id) {
			Dialog dialog = null;
			LayoutInflater factory = LayoutInflater.from(this);
			// Ids run 1 to 9; any other id reaches default and yields null.
			switch(id){
			// 建立比例尺选择对话框
			case 1:
			    AlertDialog.Builder select_OptionRatio = new AlertDialog.Builder(this);
			    SharedPreferences saveScales= getSharedPreferences("Bilichi", MODE_PRIVATE);
			    // This index must match an entry in R.array.xz, which the radio list uses for its
			    // items.
			    int n= saveScales.getInt("Bilichi", 4); // 默认选中下标为4的比例尺
			    select_OptionRatio.setTitle("比例尺")
			    .setSingleChoiceItems(R.array.xz, n, new ModeSelectListener(this))
				.setPositiveButton("确定", new ModeSaveListener(this))
				.setNegativeButton("取消", new ScaleChoiceCancelListener(this));
			    dialog= select_OptionRatio.create();
				break;
			// 建立1:100万图号输入对话框
			case 2:
			    // Inflated with a null parent because AlertDialog adds the view itself through
			    // setView.
			    final View modeSelectView = factory.inflate(R.layout.gridinputtwo, null);
			    EditText firstInput = (EditText)modeSelectView.findViewById(R.id.a1100wEditText);
			    EditText secondInput =(EditText)modeSelectView.findViewById(R.id.a2100wEditText);
			    AlertDialog.Builder select_OptionRatio_100W = new AlertDialog.Builder(this);
			    select_OptionRatio_100W.setTitle("输入1:100万图幅编号")
			    .setView(modeSelectView)
				.setPositiveButton("确定", new TwoInputConvertListener(this,firstInput,secondInput))
				.setNegativeButton("取消", new Sheet100wCancelListener(this));
			    dialog = select_OptionRatio_100W.create();
				break;
			case 3:
				final View modeSelectView1 = factory.inflate(R.layout.gridinputthree, null);
			    EditText firstInput1 = (EditText)modeSelectView1.findViewById(R.id.a150wEditText);
			    EditText secondInput1 =(EditText)modeSelectView1.findViewById(R.id.a250wEditText);
			    EditText thirdInput1 =(EditText)modeSelectView1.findViewById(R.id.a350wEditText);
			    AlertDialog.Builder select_OptionRatio_50W = new AlertDialog.Builder(this);
			    select_OptionRatio_50W.setTitle("输入1:50万图幅编号")
			    .setView(modeSelectView1)
				.setPositiveButton("确定", new ThreeInputConvertListener(this,firstInput1,secondInput1,thirdInput1))
				.setNegativeButton("取消", new Sheet50wCancelListener(this));
			    dialog= select_OptionRatio_50W.create();
				break;
			case 4:
				final View modeSelectView2 = factory.inflate(R.layout.gridinputthree2, null);
			    EditText firstInput2 = (EditText)modeSelectView2.findViewById(R.id.a125wEditText);
			    EditText secondInput2 =(EditText)modeSelectView2.findViewById(R.id.a225wEditText);
			    EditText thirdInput2 =(EditText)modeSelectView2.findViewById(R.id.a325wEditText);
			    AlertDialog.Builder select_OptionRatio_25W = new AlertDialog.Builder(this);
			    select_OptionRatio_25W.setTitle("输入1:25万图幅编号")
			    .setView(modeSelectView2)
				.setPositiveButton("确定", new GridConvertSecondListener(this,firstInput2,secondInput2,thirdInput2))
				.setNegativeButton("取消", new GridConvertDismissListener(this));
			    dialog= select_OptionRatio_25W.create();
				break;
			case 5:
				final View modeSelectView3 = factory.inflate(R.layout.gridinputthree1, null);
			    EditText firstInput3 = (EditText)modeSelectView3.findViewById(R.id.a110wEditText);
			    EditText secondInput3 =(EditText)modeSelectView3.findViewById(R.id.a210wEditText);
			    EditText thirdInput3 =(EditText)modeSelectView3.findViewById(R.id.a310wEditText);
			    AlertDialog.Builder select_OptionRatio_10W = new AlertDialog.Builder(this);
			    select_OptionRatio_10W.setTitle("输入1:10万图幅编号")
			    .setView(modeSelectView3)
				.setPositiveButton("确定", new GridConvertFirstListener(this,firstInput3,secondInput3,thirdInput3))
				.setNegativeButton("取消", new GridConvertCancelListener(this));
			    dialog= select_OptionRatio_10W.create();
				break;
			case 6:
				final View modeSelectView4 = factory.inflate(R.layout.gridinputfour, null);
			    EditText firstInput4 = (EditText)modeSelectView4.findViewById(R.id.a15wEditText);
			    EditText secondInput4 =(EditText)modeSelectView4.findViewById(R.id.a25wEditText);
			    EditText thirdInput4 =(EditText)modeSelectView4.findViewById(R.id.a35wEditText);
			    EditText fourthInput4 =(EditText)modeSelectView4.findViewById(R.id.a45wEditText);
			    AlertDialog.Builder select_OptionRatio_5W = new AlertDialog.Builder(this);
			    select_OptionRatio_5W.setTitle("输入1:5万图幅编号")
			    .setView(modeSelectView4)
				.setPositiveButton("确定", new ComputeClickListener(this,firstInput4,secondInput4,thirdInput4,fourthInput4))
				.setNegativeButton("取消", new Sheet5wCancelListener(this));
			    dialog= select_OptionRatio_5W.create();
				break;
			case 7:
				final View modeSelectView5 = factory.inflate(R.layout.gridinputfive2, null);
			    EditText firstInput5 = (EditText)modeSelectView5.findViewById(R.id.a125kEditText);
			    EditText secondInput5 =(EditText)modeSelectView5.findViewById(R.id.a225kEditText);
			    EditText thirdInput5 =(EditText)modeSelectView5.findViewById(R.id.a325kEditText);
			    EditText fourthInput5 =(EditText)modeSelectView5.findViewById(R.id.a425kEditText);
			    EditText fifthInput5 =(EditText)modeSelectView5.findViewById(R.id.a525kEditText);
			    AlertDialog.Builder select_OptionRatio_2_5W = new AlertDialog.Builder(this);
			    select_OptionRatio_2_5W.setTitle("输入1:2.5万图幅编号")
			    .setView(modeSelectView5)
				.setPositiveButton("确定", new GridFiveInputAltListener(this,firstInput5,secondInput5,thirdInput5,fourthInput5,fifthInput5))
				.setNegativeButton("取消", new Sheet25kCancelListener(this));
			    dialog= select_OptionRatio_2_5W.create();
				break;
			case 8:
				final View modeSelectView6 = factory.inflate(R.layout.gridinputfour1, null);
			    EditText firstInput6 = (EditText)modeSelectView6.findViewById(R.id.a110kEditText);
			    EditText secondInput6 =(EditText)modeSelectView6.findViewById(R.id.a210kEditText);
			    EditText thirdInput6 =(EditText)modeSelectView6.findViewById(R.id.a310kEditText);
			    EditText fourthInput6 =(EditText)modeSelectView6.findViewById(R.id.a410kEditText);
			    AlertDialog.Builder select_OptionRatio_1W = new AlertDialog.Builder(this);
			    select_OptionRatio_1W.setTitle("输入1:1万图幅编号")
			    .setView(modeSelectView6)
				.setPositiveButton("确定", new GridFourInputListener(this,firstInput6,secondInput6,thirdInput6,fourthInput6))
				.setNegativeButton("取消", new ScaleDialogCancelListener(this));
			    dialog= select_OptionRatio_1W.create();
				break;
			case 9:
				final View modeSelectView7 = factory.inflate(R.layout.gridinputfive1, null);
			    EditText firstInput7 = (EditText)modeSelectView7.findViewById(R.id.a15kEditText);
			    EditText secondInput7 =(EditText)modeSelectView7.findViewById(R.id.a25kEditText);
			    EditText thirdInput7 =(EditText)modeSelectView7.findViewById(R.id.a35kEditText);
			    EditText fourthInput7 =(EditText)modeSelectView7.findViewById(R.id.a45kEditText);
			    EditText fifthInput7 =(EditText)modeSelectView7.findViewById(R.id.a55kEditText);
			    AlertDialog.Builder select_OptionRatio_5000 = new AlertDialog.Builder(this);
			    select_OptionRatio_5000.setTitle("输入1:5000图幅编号")
			    .setView(modeSelectView7)
				.setPositiveButton("确定", new GridFiveInputListener(this,firstInput7,secondInput7,thirdInput7,fourthInput7,fifthInput7))
				.setNegativeButton("取消", new Sheet5000CancelListener(this));
			    dialog= select_OptionRatio_5000.create();
				break;
			default:
				break;
			}
			// Null for an unknown id, which Activity treats as no dialog to show.
			return dialog;
		}


}
