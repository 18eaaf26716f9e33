/*
 * Screen that collects coordinate input through dialogs and shows the zone labels n and L0.
 * onCreate binds three clickable rows to listeners. onCreateDialog builds dialog 1 with the input
 * form chosen by dialogMode, dialog 2 for the degree format and dialog 3 for the projection type.
 * The listeners share state with the activity through its package-visible fields.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belretro.ZoneCalculator;

public class BandActivity extends Activity {

	/**
	 * Defaults: zone6 labels (projectionType 1) and the first input form (dialogMode 0); all
	 * prefill strings start empty.
	 */
	public BandActivity() {
		projectionType = 1;
		dialogMode = 0;
		lastValue = 0.0;
		selectedIndex = 0;
		unitIndex = 1;
		modeSingle = 1;
		modeDouble = 2;
		modeTriple = 3;
		inputReady = false;
		dialogOpen = false;
		degreeInput = "";
		lineValue = "";
		lineOffset = "";
		latitudeInput = "";
		longitudeInput = "";
		altitudeInput = "";
	}

	/**
	 * Builds both labels from d with a fresh ZoneCalculator: projectionType 0 uses the zone3
	 * methods, 1 uses the zone6 methods, and any other value leaves both texts empty, giving just
	 * n= and L0=.
	 */
	final void updateLabels(double d) {
		ZoneCalculator zonecalculator = new ZoneCalculator();
		String s = "";
		String s1 = "";
		Log.i("ProjType", String.valueOf(projectionType));
		if(projectionType == 0) {
			// Values below 1.5 skip the calculator: d = 1.0 gives n=120 and L0=0°E.
			if(d < 1.5D) {
				s = "120";
				s1 = "0\u00B0E";
			} else {
				s = String.valueOf(zonecalculator.getZone3(d));
				s1 = (new StringBuilder(String.valueOf(String.valueOf(zonecalculator.getLongitude3(d))))).append("\u00B0E").toString();
			}
		}
		if(projectionType == 1) {
			s = String.valueOf(zonecalculator.getZone6(d));
			// Zone 31 is labeled 177°W instead of a computed longitude; every other zone shows
			// getLongitude6(d) followed by °E.
			if(zonecalculator.getZone6(d) == 31) {
				s1 = "177\u00B0W";
			} else {
				s1 = (new StringBuilder(String.valueOf(String.valueOf(zonecalculator.getLongitude6(d))))).append("\u00B0E").toString();
			}
		}
		nLabel.setText((new StringBuilder("n=")).append(s).toString());
		l0Label.setText((new StringBuilder("L0=")).append(s1).toString());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coordinateconvert2);
		// Value fields and rows are looked up inside the line1 view and the labels inside
		// zonelabel, so both containers must exist in the layout.
		View view = findViewById(R.id.line1);
		firstValue = (TextView)view.findViewById(R.id.rightField);
		secondValue = (TextView)view.findViewById(R.id.rightField2);
		thirdValue = (TextView)view.findViewById(R.id.rightField3);
		firstRow = (LinearLayout)view.findViewById(R.id.line_first);
		secondRow = (LinearLayout)view.findViewById(R.id.line_second);
		thirdRow = (LinearLayout)view.findViewById(R.id.line_third);
		View view1 = findViewById(R.id.zonelabel);
		nLabel = (TextView)view1.findViewById(R.id.BandnTextView);
		l0Label = (TextView)view1.findViewById(R.id.BandL0TextView);
		firstRow.setOnClickListener(new BandDialogThreeListener(this));
		secondRow.setOnClickListener(new BandDialogOpenListener(this));
		thirdRow.setOnClickListener(new BandDialogToggleListener(this));
	}

	/**
	 * Activity calls this only the first time an id is shown, until that dialog is removed, so the
	 * prefilled texts reflect the fields at that moment.
	 */
	@Override
	public Dialog onCreateDialog(int i) {
		LayoutInflater layoutinflater = LayoutInflater.from(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch(i) {
		default:
			return null;

		case 1:
			// dialogMode picks the form: 0 gives one field, 1 gives two fields, 2 gives three
			// fields for x, y and z; any other value gives a dialog with no title, view or button.
			if(dialogMode == 0) {
				View view3 = layoutinflater.inflate(R.layout.dialogradphi, null);
				final EditText radphiInput = (EditText)view3.findViewById(R.id.rad_phi);
				radphiInput.setText(degreeInput);
				builder.setTitle("输入经线值").setCancelable(false).setView(view3).setPositiveButton("确定", new LongitudeInputListener(this, radphiInput));
			}
			if(dialogMode == 1) {
				View view2 = layoutinflater.inflate(R.layout.dialogoffsetandlat, null);
				final EditText offLatInput = (EditText)view2.findViewById(R.id.offset_input);
				final EditText latInput = (EditText)view2.findViewById(R.id.lat_input);
				offLatInput.setText(lineValue);
				latInput.setText(lineOffset);
				builder.setTitle("输入经线值").setCancelable(false).setView(view2).setPositiveButton("确定", new BandLatitudeListener(this, offLatInput, latInput));
			}
			if(dialogMode == 2) {
				View view1 = layoutinflater.inflate(R.layout.dialogearthpoint, null);
				final EditText xInput = (EditText)view1.findViewById(R.id.x_input);
				final EditText yInput = (EditText)view1.findViewById(R.id.y_input);
				final EditText zInput = (EditText)view1.findViewById(R.id.z_input);
				xInput.setText(latitudeInput);
				yInput.setText(longitudeInput);
				zInput.setText(altitudeInput);
				builder.setTitle("输入大地坐标").setCancelable(false).setView(view1).setPositiveButton("确定", new ConvertCoordinateListener(this, xInput, yInput, zInput));
			}
			// Set whenever dialog 1 is built, whichever form was used.
			dialogOpen = true;
			break;

		case 2:
			builder.setTitle("经度格式").setSingleChoiceItems(R.array.degree_mode, 0, new BandChoiceListener(this)).setPositiveButton("确定", new BandDialogListener(this));
			break;

		case 3:
			// The projection list preselects item 1, matching the constructor default
			// projectionType.
			builder.setTitle("投影类型").setSingleChoiceItems(R.array.projection_mode, 1, new BandSelectListener(this)).setPositiveButton("确定", new ProjectionTypeApplyListener(this));
			break;
		}
		return builder.create();
	}

	TextView firstValue;

	TextView secondValue;

	TextView thirdValue;

	TextView nLabel;

	TextView l0Label;

	LinearLayout firstRow;

	LinearLayout secondRow;

	LinearLayout thirdRow;

	/**
	 * 0 selects zone3 labels and 1 selects zone6 labels in updateLabels.
	 */
	int projectionType;

	/**
	 * Selects which form dialog 1 inflates; it is read only when that dialog is created.
	 */
	int dialogMode;

	Double lastValue;

	int selectedIndex;

	int unitIndex;

	private final int modeSingle;

	private final int modeDouble;

	private final int modeTriple;

	boolean inputReady;

	boolean dialogOpen;

	String degreeInput;

	String lineValue;

	String lineOffset;

	/**
	 * Prefills for the x, y and z fields of form 2, in that order.
	 */
	String latitudeInput;

	String longitudeInput;

	String altitudeInput;
}
