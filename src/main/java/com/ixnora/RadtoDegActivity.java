/*
 * Converts a radian value into degrees and writes it to degValue in one of three formats chosen by
 * displayMode. Mode 0 shows decimal degrees; the other two pass the magnitude to CoordConverter
 * and add a minus sign in front. onCreate binds the views and attaches two row click listeners.
 * onCreateDialog builds the radian input dialog (id 1), prefilled from angleText, and the format
 * choice list (id 2), and both dialogs' button listeners receive this activity.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belretro.CoordConverter;

import java.math.BigDecimal;

public class RadtoDegActivity extends Activity {
	private final int MODE_RADIAN=1;
    private final int MODE_DEGREE=2;
    
    TextView radLabel;
    TextView degLabel;
    TextView degValue;
    LinearLayout radRow;
    LinearLayout degRow;
	
    int displayMode=0; //显示模式，开始为角度格式
    boolean pendingFlag=false;
	boolean inputShown=false; //输入弧度弹出窗口展现标记
	double angleValue=0; //输入的弧度值
	String angleText=""; //输入的弧度文本，用于回复显示
	int unusedCount=0;
	
	/**
	 * The value is multiplied by 180/π first, so v=1 gives m=57.29577951308232. In mode 0,
	 * BigDecimal rounds half up to 9 places, giving "57.295779513°". v=π gives "180.0°" because
	 * doubleValue drops the trailing zeros. A displayMode other than 0, 1 or 2 leaves the text
	 * unchanged.
	 */
	final void updateDisplay(double v)
	{
		BigDecimal ld;
		double m;
		CoordConverter cordconv=new CoordConverter();
		//弧度值到角度值的转换
	    m=v*180/Math.PI;
		//根据显示的模式来判断读取不同的显示数据
	    if(displayMode==0)
	    {
	    	//显示角度
	    	//设置小数位精度为9位小数
	    	ld=new BigDecimal(m).setScale(9,BigDecimal.ROUND_HALF_UP);
	    	//显示格式化后的角度值
	    	degValue.setText(String.valueOf(ld.doubleValue())+"°");
	    }
	    if(displayMode==1)
	    {
	    	//显示度分秒
	    	if(m<0)
	    	{
	    		// The CoordConverter calls always get the absolute value and the sign is prepended
	    		// here, so -1 rad shows "-" followed by the formatting of 57.29577951308232.
	    		m=-m;
	    		degValue.setText("-"+cordconv.formatDms(m,9));
	    	}
	    	else
	    	{
	    		degValue.setText(cordconv.formatDms(m,9));
	    	}
	    }
	    if(displayMode==2)
	    {
	    	//显示度分
	    	if(m<0)
	    	{
	    		m=-m;
	    		degValue.setText("-"+cordconv.formatDm(m,6));
	    	}
	    	else
	    	{
	    		degValue.setText(cordconv.formatDm(m,6));
	    	}
	    }
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rad_to_deg);
        
        //获取标签控件
        View radformatview=(View)findViewById(R.id.degla);
        degLabel=(TextView)radformatview.findViewById(R.id.RadTextView);
        degRow=(LinearLayout)radformatview.findViewById(R.id.listbk);
        View deginputview=(View)findViewById(R.id.deginput);
        radLabel=(TextView)deginputview.findViewById(R.id.radla);
        degValue=(TextView)deginputview.findViewById(R.id.radin);
        radRow=(LinearLayout)deginputview.findViewById(R.id.rowheader);
        
        radRow.setOnClickListener(new RadtoDegDialogTwoListener(this));
        
        degRow.setOnClickListener(new RadtoDegDialogOneListener(this));
    }
    
    @Override
    public Dialog onCreateDialog(int id){
    	AlertDialog AD=null;
        
        LayoutInflater li=LayoutInflater.from(this); //创建自定义对话框时需要
        AlertDialog.Builder build=new AlertDialog.Builder(this); //用于创建对话框
        
        // Android calls this once per id and reuses the dialog afterwards. So the prefill from
        // angleText and the inputShown flag are set only when dialog 1 is first shown. Any other
        // id returns null.
        switch(id){
        case 1:{
        	//输入弧度用对话框
        	View adelogview=li.inflate(R.layout.ang_input, null);
        	//获取自定义布局文件对应的View
        	final EditText din;
        	//从自定义View中获取EditText指针
        	din=(EditText)adelogview.findViewById(R.id.inputRadEditText);
        	//显示上次的输入值
        	din.setText(angleText);
        	//设置对话框标题、不可取消、设置自定义View
        	build.setTitle("输入弧度").setCancelable(false).setView(adelogview)
        	.setPositiveButton("确定", new RadtoDegAngleInputListener(this,din));
        	//设定输入弧度弹出窗口展现标记
    		inputShown=true;
    		//创建对话框
        	AD=build.create();break;
        }
        case 2:{
        	//列表选中用对话框
        	build.setTitle("角度格式").setSingleChoiceItems(R.array.rad_format, 0, new RadtoDegChoiceListener(this))
        	.setPositiveButton("确定", new RadtoDegChoiceConfirmListener(this));
        	AD=build.create();break;
        }
        }
        return AD;
    }
}
