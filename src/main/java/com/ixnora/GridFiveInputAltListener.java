package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

/** 该对象负责处理输入区域的确定事件。 */
class GridFiveInputAltListener implements DialogInterface.OnClickListener
{
	private final EditText initStemInput;
	private final EditText initBranchInput;
	private final EditText initQuan144Input;
	private final EditText initStemGroupInput;
	private final EditText initQuanSInput;
	final XianglintuhaoActivity activity;

	GridFiveInputAltListener(XianglintuhaoActivity _activity,EditText _initStemInput,
							 EditText _initBranchInput,EditText _initQuan144Input
			, EditText _initStemGroupInput,EditText _initQuanSInput)
	{
		activity = _activity;
		initStemInput = _initStemInput;
		initBranchInput = _initBranchInput;
		initQuan144Input = _initQuan144Input;
		initStemGroupInput = _initStemGroupInput;
		initQuanSInput = _initQuanSInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String stem = initStemInput.getText().toString().toUpperCase();
		String branch = initBranchInput.getText().toString().toUpperCase();
		String quan144  = initQuan144Input.getText().toString().toUpperCase();
		String stemGroup  = initStemGroupInput.getText().toString().toUpperCase();
		String quanS  = initQuanSInput.getText().toString().toUpperCase();

		if (initStemInput.getText().length()>='\u0001' && initBranchInput.getText().length()>='\u0001' && initQuan144Input.getText().length()>='\u0001'&& initStemGroupInput.getText().length()>='\u0001'&& initQuanSInput.getText().length()>='\u0001'){
			if (activity.parseRowCode(stem)==0||activity.parseColumnCode(branch)==0||activity.parseNumberUpTo144(quan144)==0||activity.parseQuadrantLetter(stemGroup)==0||activity.parseNumberUpTo4(quanS)==0)
				Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
			else {
				AlmanacCalculator calc = new AlmanacCalculator();
				float QuanLeft015 = calc.latitudeSubSubSeconds(activity.parseRowCode(stem),activity.parseNumberUpTo144(quan144),activity.parseQuadrantLetter(stemGroup),activity.parseNumberUpTo4(quanS))-(float)1;
				float QuanLeft316 = calc.longitudeSubSubSeconds(activity.parseColumnCode(branch),activity.parseNumberUpTo144(quan144),activity.parseQuadrantLetter(stemGroup),activity.parseNumberUpTo4(quanS))+(float)1;
				// 按偏移量依次求出周围八个格子的编号，越界则显示NULL

				//1-c01
				if (activity.isRowLetter(stem)){
					if ((QuanLeft015+(float)300)>=0&&(QuanLeft015+(float)300)<=324000&&(QuanLeft316-(float)300)>=0&&(QuanLeft316-(float)300)<=648000){
						Angle c01 = new Angle(QuanLeft015+(float)300,QuanLeft316-(float)300,false);
						activity.numberView1.setText(c01.subSubBandLabel());
					}
					else
						activity.numberView1.setText("NULL");
				}
				else {
					if ((QuanLeft015+(float)300)>=0&&(QuanLeft015+(float)300)<=324000&&(QuanLeft316-(float)300)>=0&&(QuanLeft316-(float)300)<=648000){
						Angle c01 = new Angle(QuanLeft015+(float)300,QuanLeft316-(float)300,true);
						activity.numberView1.setText(c01.subSubBandLabel());
					}
					else
						activity.numberView1.setText("NULL");
				}

				//2-c02
				if (activity.isRowLetter(stem)){
					if (((QuanLeft015+(float)300)>=0)&&(QuanLeft015+(float)300)<=324000&&QuanLeft316>=0&&QuanLeft316<=648000){
						Angle c02 = new Angle(QuanLeft015+(float)300,QuanLeft316,false);
						activity.numberView2.setText(c02.subSubBandLabel());
					}
					else
						activity.numberView2.setText("NULL");
				}
				else {
					if (((QuanLeft015+(float)300)>=0)&&(QuanLeft015+(float)300)<=324000&&QuanLeft316>=0&&QuanLeft316<=648000){
						Angle c02 = new Angle(QuanLeft015+(float)300,QuanLeft316,true);
						activity.numberView2.setText(c02.subSubBandLabel());
					}
					else
						activity.numberView2.setText("NULL");
				}

				//3-c03
				if (activity.isRowLetter(stem)){
					if (((QuanLeft015+(float)300)>=0)&&(QuanLeft015+(float)300)<=324000&&(QuanLeft316+(float)450)>=0&&(QuanLeft316+(float)450)<=648000){
						Angle c03 = new Angle(QuanLeft015+(float)300,QuanLeft316+(float)450,false);
						activity.numberView3.setText(c03.subSubBandLabel());
					}
					else
						activity.numberView3.setText("NULL");
				}
				else {
					if (((QuanLeft015+(float)300)>=0)&&(QuanLeft015+(float)300)<=324000&&(QuanLeft316+(float)450)>=0&&(QuanLeft316+(float)450)<=648000){
						Angle c03 = new Angle(QuanLeft015+(float)300,QuanLeft316+(float)450,true);
						activity.numberView3.setText(c03.subSubBandLabel());
					}
					else
						activity.numberView3.setText("NULL");
				}

				//4-c04
				if (activity.isRowLetter(stem)){
					if ((QuanLeft015>=0)&&QuanLeft015<=324000&&(QuanLeft316-(float)450)>=0&&(QuanLeft316-(float)450)<=648000){
						Angle c04 = new Angle(QuanLeft015,QuanLeft316-(float)450,false);
						activity.numberView4.setText(c04.subSubBandLabel());
					}
					else
						activity.numberView4.setText("NULL");
				}
				else {
					if ((QuanLeft015>=0)&&QuanLeft015<=324000&&(QuanLeft316-(float)450)>=0&&(QuanLeft316-(float)450)<=648000){
						Angle c04 = new Angle(QuanLeft015,QuanLeft316-(float)450,true);
						activity.numberView4.setText(c04.subSubBandLabel());
					}
					else
						activity.numberView4.setText("NULL");
				}

				//5-c05
				if (activity.isRowLetter(stem)){
					if ((QuanLeft015>=0)&&QuanLeft015<=324000&&(QuanLeft316+(float)450)>=0&&(QuanLeft316+(float)450)<=648000){
						Angle c05 = new Angle(QuanLeft015,QuanLeft316+(float)450,false);
						activity.numberView5.setText(c05.subSubBandLabel());
					}
					else
						activity.numberView5.setText("NULL");
				}
				else {
					if ((QuanLeft015>=0)&&QuanLeft015<=324000&&(QuanLeft316+(float)450)>=0&&(QuanLeft316+(float)450)<=648000){
						Angle c05 = new Angle(QuanLeft015,QuanLeft316+(float)450,true);
						activity.numberView5.setText(c05.subSubBandLabel());
					}
					else
						activity.numberView5.setText("NULL");
				}

				//6-c06
				if (activity.isRowLetter(stem)){
					if (((QuanLeft015-(float)300)>=0)&&(QuanLeft015-(float)300)<=324000&&(QuanLeft316-(float)450)>=0&&(QuanLeft316-(float)450)<=648000){
						Angle c06 = new Angle(QuanLeft015-(float)300,QuanLeft316-(float)450,false);
						activity.numberView6.setText(c06.subSubBandLabel());
					}
					else
						activity.numberView6.setText("NULL");
				}
				else {
					if (((QuanLeft015-(float)300)>=0)&&(QuanLeft015-(float)300)<=324000&&(QuanLeft316-(float)450)>=0&&(QuanLeft316-(float)450)<=648000){
						Angle c06 = new Angle(QuanLeft015-(float)300,QuanLeft316-(float)450,true);
						activity.numberView6.setText(c06.subSubBandLabel());
					}
					else
						activity.numberView6.setText("NULL");
				}

				//7-c07
				if (activity.isRowLetter(stem)){
					if (((QuanLeft015-(float)300)>=0)&&(QuanLeft015-(float)300)<=324000&&QuanLeft316>=0&&QuanLeft316<=648000){
						Angle c07 = new Angle(QuanLeft015-(float)300,QuanLeft316,false);
						activity.numberView7.setText(c07.subSubBandLabel());
					}
					else
						activity.numberView7.setText("NULL");
				}
				else {
					if (((QuanLeft015-(float)300)>=0)&&(QuanLeft015-(float)300)<=324000&&QuanLeft316>=0&&QuanLeft316<=648000){
						Angle c07 = new Angle(QuanLeft015-(float)300,QuanLeft316,true);
						activity.numberView7.setText(c07.subSubBandLabel());
					}
					else
						activity.numberView7.setText("NULL");
				}

				//8-c08
				if (activity.isRowLetter(stem)){
					if (((QuanLeft015-(float)300)>=0)&&(QuanLeft015-(float)300)<=324000&&(QuanLeft316+(float)450)>=0&&(QuanLeft316+(float)450)<=648000){
						Angle c08 = new Angle(QuanLeft015-(float)300,QuanLeft316+(float)450,false);
						activity.numberView8.setText(c08.subSubBandLabel());
					}
					else
						activity.numberView8.setText("NULL");
				}
				else {
					if (((QuanLeft015-(float)300)>=0)&&(QuanLeft015-(float)300)<=324000&&(QuanLeft316+(float)450)>=0&&(QuanLeft316+(float)450)<=648000){
						Angle c08 = new Angle(QuanLeft015-(float)300,QuanLeft316+(float)450,true);
						activity.numberView8.setText(c08.subSubBandLabel());
					}
					else
						activity.numberView8.setText("NULL");
				}
				String title = stem+"-"+branch+"-"+quan144+"-"+stemGroup+"-"+quanS;
				activity.titleLabel.setText(title);
			}
		}
		else{Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();}
	}
}
