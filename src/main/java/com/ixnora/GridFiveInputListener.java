package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

/** 该对象负责处理输入区域的确定事件。 */
class GridFiveInputListener implements DialogInterface.OnClickListener
{
	private final EditText initStemInput;
	private final EditText initBranchInput;
	private final EditText initQuan144Input;
	private final EditText initQuan64Input;
	private final EditText initQuan16Input;
	final XianglintuhaoActivity activity;

	GridFiveInputListener(XianglintuhaoActivity _activity,EditText _initStemInput,
			EditText _initBranchInput,EditText _initQuan144Input
			,EditText _initQuan64Input,EditText _initQuan16Input)
	{
		activity = _activity;
		initStemInput = _initStemInput;
		initBranchInput = _initBranchInput;
		initQuan144Input = _initQuan144Input;
		initQuan64Input = _initQuan64Input;
		initQuan16Input = _initQuan16Input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String stem = initStemInput.getText().toString().toUpperCase();
		String branch = initBranchInput.getText().toString().toUpperCase();
		String quan144  = initQuan144Input.getText().toString().toUpperCase();
		String quan64  = initQuan64Input.getText().toString().toUpperCase();
		String quan16  = initQuan16Input.getText().toString().toUpperCase();
		if (initStemInput.getText().length()>='\u0001' && initBranchInput.getText().length()>='\u0001' && initQuan144Input.getText().length()>='\u0001'&& initQuan64Input.getText().length()>='\u0001'&& initQuan16Input.getText().length()>='\u0001'){
			if (activity.parseRowCode(stem)==0||activity.parseColumnCode(branch)==0||activity.parseNumberUpTo144(quan144)==0||activity.parseNumberUpTo64(quan64)==0||activity.parseSectionLetter(quan16)==0)
				Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
			else {
				AlmanacCalculator calc = new AlmanacCalculator();
				float QuanLeft015 = calc.latitudeSixteenthSeconds(activity.parseRowCode(stem),activity.parseNumberUpTo144(quan144),activity.parseNumberUpTo64(quan64),activity.parseSectionLetter(quan16))-(float)1;
				float QuanLeft316 = calc.longitudeSixteenthSeconds(activity.parseColumnCode(branch),activity.parseNumberUpTo144(quan144),activity.parseNumberUpTo64(quan64),activity.parseSectionLetter(quan16))+(float)1;
				// 按偏移量依次求出周围八个格子的编号，越界则显示NULL

				//1-c01
				if (activity.isRowLetter(stem)){
					if ((QuanLeft015+(float)75)>=0&&(QuanLeft015+(float)75)<=324000&&(QuanLeft316-(float)75)>=0&&(QuanLeft316-(float)75)<=648000){
						Angle c01 = new Angle(QuanLeft015+(float)75,QuanLeft316-(float)75,false);
						activity.numberView1.setText(c01.sectorFullLabel());
					}
					else
						activity.numberView1.setText("NULL");
				}
				else {
					if ((QuanLeft015+(float)75)>=0&&(QuanLeft015+(float)75)<=324000&&(QuanLeft316-(float)75)>=0&&(QuanLeft316-(float)75)<=648000){
						Angle c01 = new Angle(QuanLeft015+(float)75,QuanLeft316-(float)75,true);
						activity.numberView1.setText(c01.sectorFullLabel());
					}
					else
						activity.numberView1.setText("NULL");
				}

				//2-c02
				if (activity.isRowLetter(stem)){
					if (((QuanLeft015+(float)75)>=0)&&(QuanLeft015+(float)75)<=324000&&QuanLeft316>=0&&QuanLeft316<=648000){
						Angle c02 = new Angle(QuanLeft015+(float)75,QuanLeft316,false);
						activity.numberView2.setText(c02.sectorFullLabel());
					}
					else
						activity.numberView2.setText("NULL");
				}
				else {
					if (((QuanLeft015+(float)75)>=0)&&(QuanLeft015+(float)75)<=324000&&QuanLeft316>=0&&QuanLeft316<=648000){
						Angle c02 = new Angle(QuanLeft015+(float)75,QuanLeft316,true);
						activity.numberView2.setText(c02.sectorFullLabel());
					}
					else
						activity.numberView2.setText("NULL");
				}

				//3-c03
				if (activity.isRowLetter(stem)){
					if (((QuanLeft015+(float)75)>=0)&&(QuanLeft015+(float)75)<=324000&&(QuanLeft316+(float)112.5)>=0&&(QuanLeft316+(float)112.5)<=648000){
						Angle c03 = new Angle(QuanLeft015+(float)75,QuanLeft316+(float)112.5,false);
						activity.numberView3.setText(c03.sectorFullLabel());
					}
					else
						activity.numberView3.setText("NULL");
				}
				else {
					if (((QuanLeft015+(float)75)>=0)&&(QuanLeft015+(float)75)<=324000&&(QuanLeft316+(float)112.5)>=0&&(QuanLeft316+(float)112.5)<=648000){
						Angle c03 = new Angle(QuanLeft015+(float)75,QuanLeft316+(float)112.5,true);
						activity.numberView3.setText(c03.sectorFullLabel());
					}
					else
						activity.numberView3.setText("NULL");
				}

				//4-c04
				if (activity.isRowLetter(stem)){
					if ((QuanLeft015>=0)&&QuanLeft015<=324000&&(QuanLeft316-(float)112.5)>=0&&(QuanLeft316-(float)112.5)<=648000){
						Angle c04 = new Angle(QuanLeft015,QuanLeft316-(float)112.5,false);
						activity.numberView4.setText(c04.sectorFullLabel());
					}
					else
						activity.numberView4.setText("NULL");
				}
				else {
					if ((QuanLeft015>=0)&&QuanLeft015<=324000&&(QuanLeft316-(float)112.5)>=0&&(QuanLeft316-(float)112.5)<=648000){
						Angle c04 = new Angle(QuanLeft015,QuanLeft316-(float)112.5,true);
						activity.numberView4.setText(c04.sectorFullLabel());
					}
					else
						activity.numberView4.setText("NULL");
				}

				//5-c05
				if (activity.isRowLetter(stem)){
					if ((QuanLeft015>=0)&&QuanLeft015<=324000&&(QuanLeft316+(float)112.5)>=0&&(QuanLeft316+(float)112.5)<=648000){
						Angle c05 = new Angle(QuanLeft015,QuanLeft316+(float)112.5,false);
						activity.numberView5.setText(c05.sectorFullLabel());
					}
					else
						activity.numberView5.setText("NULL");
				}
				else {
					if ((QuanLeft015>=0)&&QuanLeft015<=324000&&(QuanLeft316+(float)112.5)>=0&&(QuanLeft316+(float)112.5)<=648000){
						Angle c05 = new Angle(QuanLeft015,QuanLeft316+(float)112.5,true);
						activity.numberView5.setText(c05.sectorFullLabel());
					}
					else
						activity.numberView5.setText("NULL");
				}

				//6-c06
				if (activity.isRowLetter(stem)){
					if (((QuanLeft015-(float)75)>=0)&&(QuanLeft015-(float)75)<=324000&&(QuanLeft316-(float)112.5)>=0&&(QuanLeft316-(float)112.5)<=648000){
						Angle c06 = new Angle(QuanLeft015-(float)75,QuanLeft316-(float)112.5,false);
						activity.numberView6.setText(c06.sectorFullLabel());
					}
					else
						activity.numberView6.setText("NULL");
				}
				else {
					if (((QuanLeft015-(float)75)>=0)&&(QuanLeft015-(float)75)<=324000&&(QuanLeft316-(float)112.5)>=0&&(QuanLeft316-(float)112.5)<=648000){
						Angle c06 = new Angle(QuanLeft015-(float)75,QuanLeft316-(float)112.5,true);
						activity.numberView6.setText(c06.sectorFullLabel());
					}
					else
						activity.numberView6.setText("NULL");
				}

				//7-c07
				if (activity.isRowLetter(stem)){
					if (((QuanLeft015-(float)75)>=0)&&(QuanLeft015-(float)75)<=324000&&QuanLeft316>=0&&QuanLeft316<=648000){
						Angle c07 = new Angle(QuanLeft015-(float)75,QuanLeft316,false);
						activity.numberView7.setText(c07.sectorFullLabel());
					}
					else
						activity.numberView7.setText("NULL");
				}
				else {
					if (((QuanLeft015-(float)75)>=0)&&(QuanLeft015-(float)75)<=324000&&QuanLeft316>=0&&QuanLeft316<=648000){
						Angle c07 = new Angle(QuanLeft015-(float)75,QuanLeft316,true);
						activity.numberView7.setText(c07.sectorFullLabel());
					}
					else
						activity.numberView7.setText("NULL");
				}

				//8-c08
				if (activity.isRowLetter(stem)){
					if (((QuanLeft015-(float)75)>=0)&&(QuanLeft015-(float)75)<=324000&&(QuanLeft316+(float)112.5)>=0&&(QuanLeft316+(float)112.5)<=648000){
						Angle c08 = new Angle(QuanLeft015-(float)75,QuanLeft316+(float)112.5,false);
						activity.numberView8.setText(c08.sectorFullLabel());
					}
					else
						activity.numberView8.setText("NULL");
				}
				else {
					if (((QuanLeft015-(float)75)>=0)&&(QuanLeft015-(float)75)<=324000&&(QuanLeft316+(float)112.5)>=0&&(QuanLeft316+(float)112.5)<=648000){
						Angle c08 = new Angle(QuanLeft015-(float)75,QuanLeft316+(float)112.5,true);
						activity.numberView8.setText(c08.sectorFullLabel());
					}
					else
						activity.numberView8.setText("NULL");
				}

				String title = stem+"-"+branch+"-"+quan144+"-("+quan64+")-"+quan16;
                activity.titleLabel.setText(title);
			}
		}
		else{Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();}
	}
}
