/*
 * Converts an angle entered in one of three formats into radians and shows the result. onCreate
 * hands the value row and the format row to separate listener objects, each given this activity.
 * onCreateDialog builds the value dialog for the current angleFormat, prefilled from the saved
 * input strings, and builds the format-choice dialog. updateResult turns a degree value into the
 * radian text.
 */
package com.ixnora;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

public class DegtoRadActivity extends Activity {

	LinearLayout valueRow, formatRow;
	TextView angleText, unitText, resultText;
	/**
	 * These are constant variables (final, with a constant initializer), which is what lets them
	 * serve as case labels in onCreateDialog's switch.
	 */
	private final int valueDialogId = 1;
	private final int formatDialogId = 2;
	/**
	 * 0 picks the plain degree layout, 1 the degree and minute layout, and 2 the degree, minute
	 * and second layout. Any other value leaves the value dialog with no view and no button.
	 */
	int angleFormat = 0;
	boolean hasAngle = false, dialogShown = false;
	double angleValue = 0;
	String degreeInput = "", dmDegreeInput = "", dmMinuteInput = "",
			dmsDegreeInput = "", dmsMinuteInput = "", dmsSecondInput = "";
	int selectedUnit = 0;

	/**
	 * Computes pi times degrees over 180 and rounds it half up to 12 decimal places. For 90, the
	 * raw 1.5707963267948966 becomes 1.570796326795, and the view reads "1.570796326795rad". The
	 * degree input is also written to the log.
	 */
	final void updateResult(double degrees) {
		Log.i("l", String.valueOf(degrees));
		BigDecimal decimal = new BigDecimal(Math.PI * degrees / 180);
		decimal = decimal.setScale(12, BigDecimal.ROUND_HALF_UP);
		resultText.setText(new StringBuilder(
				String.valueOf(String.valueOf(decimal.doubleValue())))
				.append("rad").toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_angle);
		View levelData = findViewById(R.id.levelData);
		angleText = ((TextView) levelData.findViewById(R.id.show));
		unitText = ((TextView) levelData.findViewById(R.id.groundwater));
		valueRow = ((LinearLayout) levelData.findViewById(R.id.standSready));
		formatRow = ((LinearLayout) levelData
				.findViewById(R.id.monitorReadyLL));
		resultText = ((TextView) findViewById(R.id.radianView)
				.findViewById(R.id.radianShow));
		valueRow.setOnClickListener(new DegToRadDialogOpener(this));
		formatRow.setOnClickListener(new DegToRadRefreshListener(this));
	}

	@Override
	public Dialog onCreateDialog(int id) {
		View dialogView = null;
		LayoutInflater inflater = LayoutInflater.from(this);
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		android.app.AlertDialog dialog = null;
		EditText degreeEdit = null, minuteEdit = null, secondEdit = null;
		switch (id) {
		case valueDialogId:
			if (angleFormat == 0) {
				dialogView = inflater.inflate(R.layout.unit_degree_input, null);
				degreeEdit = ((EditText) dialogView
						.findViewById(R.id.degreeEdit));
				degreeEdit.setText(degreeInput);
				builder.setTitle("输入角度值").setCancelable(false).setView(dialogView)
						.setPositiveButton("确定", new DegToRadInputListener(this, degreeEdit));
			}
			if (angleFormat == 1) {
				dialogView = inflater.inflate(R.layout.unit_dms_input, null);
				degreeEdit = ((EditText) dialogView
						.findViewById(R.id.dmDegreeEdit));
				minuteEdit = ((EditText) dialogView
						.findViewById(R.id.dmMinuteEdit));
				degreeEdit.setText(dmDegreeInput);
				minuteEdit.setText(dmMinuteInput);
				builder.setTitle("输入角度值").setCancelable(false)
						.setView(dialogView)
						.setPositiveButton("确定", 
								new DmsAngleInputListener(this, degreeEdit,
										minuteEdit));
			}
			if (angleFormat == 2) {
				dialogView = inflater.inflate(R.layout.unit_dms_mi_input, null);
				degreeEdit = ((EditText) dialogView
						.findViewById(R.id.dmsDegreeEdit));
				minuteEdit = ((EditText) dialogView
						.findViewById(R.id.dmsMinuteEdit));
				secondEdit = ((EditText) dialogView
						.findViewById(R.id.secondEdit));
				degreeEdit.setText(dmsDegreeInput);
				minuteEdit.setText(dmsMinuteInput);
				secondEdit.setText(dmsSecondInput);
				builder.setTitle("输入角度值").setCancelable(false)
						.setView(dialogView)
						.setPositiveButton("确定", 
								new DmsSecondInputListener(this, degreeEdit, minuteEdit, secondEdit));
			}
			dialogShown = true;
			dialog = builder.create();
			break;
		case formatDialogId:
			// The choice list always starts with its first entry checked, whatever angleFormat
			// holds.
			builder.setTitle("角度格式")
					.setSingleChoiceItems(R.array.degree_unit, 0,
							new AngleUnitSelectListener(this))
					.setPositiveButton("确定", new UnitChangeListener(this));
			dialog = builder.create();
			break;
		default:
			break;
		}
		return dialog;
	}

}
