/*
 * Shows seven result text views and a calculate button whose click listener is built with this
 * activity. Dialog id 1 is the parameter-input dialog: five fields inflated from a layout, with
 * the OK button handing those EditText views, not their text, to VisibilityCalcListener together
 * with this activity.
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

public class TongshijisuanActivity extends Activity {
	/**
	 * The result views have package access rather than private, so classes in this package that
	 * hold this activity can reach them; all seven stay null until onCreate has set the content
	 * view.
	 */
	TextView firstResult;
	TextView secondResult;
	TextView thirdResult;
	TextView fourthResult;
	TextView fifthResult;
	TextView sixthResult;
	TextView seventhResult;
	/**
	 * Being final with a constant initializer makes this a compile-time constant, which is what
	 * lets it serve as a case label in onCreateDialog.
	 */
	private final int inputDialogId = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tongshijisuan);
		firstResult = (TextView) this.findViewById(R.id.firstresult);
		secondResult = (TextView) this.findViewById(R.id.secondresult);
		thirdResult = (TextView) this.findViewById(R.id.thirdresult);
		fourthResult = (TextView) this.findViewById(R.id.fourthresult);
		fifthResult = (TextView) this.findViewById(R.id.fifthresult);
		sixthResult = (TextView) this.findViewById(R.id.sixthresult);
		seventhResult = (TextView) this.findViewById(R.id.seventhresult);
		// 计算按钮的单击监听器
		View.OnClickListener listener1 = new TongshijisuanShowDialogListener(this);
		View resultBtn = this.findViewById(R.id.resultbtn);
		resultBtn.setOnClickListener(listener1);
	}

	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder;
		LayoutInflater inflater = LayoutInflater.from(this);
		switch (id) {
			case inputDialogId :
				final View inputView = inflater.inflate(R.layout.tongshi_edittext, null);
				final EditText baseheight = (EditText) inputView.findViewById(R.id.baseheight);
				final EditText toweralt = (EditText) inputView.findViewById(R.id.toweralt);
				final EditText towergnd = (EditText) inputView.findViewById(R.id.towergnd);
				final EditText pturdist = (EditText) inputView.findViewById(R.id.pturdist);
				final EditText pdlndist = (EditText) inputView.findViewById(R.id.pdlndist);
				builder = new AlertDialog.Builder(this);
				builder.setTitle("输入通视判定参数")
						.setView(inputView)
						.setPositiveButton("确定",
							new VisibilityCalcListener(this, baseheight, toweralt, towergnd, pturdist, pdlndist))
						.setNegativeButton("取消", new EmptyTongshiDialogListener(this));
				dialog = builder.create();
				break;
			// Any other id yields null.
			default :
				break;
		}
		return dialog;
	}
}
