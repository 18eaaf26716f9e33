/*
 * Runs a coordinate-conversion screen whose state lives in this activity's fields. onCreate finds
 * the value and row views of four panels in the coord layout. It attaches a click listener, built
 * with this activity, to each row and to the convert text. onCreateDialog builds the dialog for a
 * numeric id from 1 to 16: single-choice lists, parameter entry forms, and a coordinate input form
 * chosen by inputMode and Multiple and prefilled from the string fields. Activity keeps the dialog
 * it gets back for an id, so those fields are read when a dialog is built, not each time it is
 * shown.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fields are package-private, so the listener classes in com.ixnora that are given this activity
 * can read and assign them directly.
 */
public class CoordActivity extends Activity {

	// Semi-major axes of the selectable ellipsoids
	double[] semiMajorAxes = new double[] { 6378137.0, 6378245.0, 6378140.0,
			6378137.0 };
	// Flattening of the selectable ellipsoids
	double[] flattenings = new double[] { 0.0033528106643315515,
			0.003352329869259135, 0.0033528131778969143,
			0.003352810681182319 };
	/**
	 * Target-side copy of the ellipsoid table. It is kept in the same order as
	 * semiMajorAxes/flattenings, so one index names the same ellipsoid on either side.
	 */
	double[] semiMajorAxesAlt = new double[] { 6378137.0, 6378245.0,
			6378140.0, 6378137.0 };
	double[] flatteningsAlt = new double[] { 0.0033528106643315515,
			0.003352329869259135, 0.0033528131778969143,
			0.003352810681182319 };
	/**
	 * The source side starts on entry 0 and the target side on entry 1. This agrees with
	 * subModeM = 0, subModeP = 1 and the item preselected in dialog 5.
	 */
	double defaultSemiMajor = semiMajorAxes[0];
	double defaultFlattening = flattenings[0];
	double altSemiMajor = semiMajorAxesAlt[1];
	double altFlattening = flatteningsAlt[1];
	double centralMeridian = 117; // Longtitude of center-line
	double falseNorthing = 0;
	double falseEasting = 500000;
	int inputMode = 0; // Input coordinate type: 0-X-Y-Z, 1-B-L-H, 2-plane
	int selectedIndex = 0;
	/**
	 * Only read when inputMode is 1; a value outside 0 to 2 also leaves dialog 16 null.
	 */
	int Multiple = 0; // 0-Degree, 1-Degree/minute, 2-Degree/minute/second
	int selectedSpheroid = 0;
	int selectedIndexAlt = 1;
	int selectedProjection = 0;
	double latitude = 0;
	double longitude = 0;
	double xCoord = 0;
	double yCoord = 0;
	double zCoord = 0;
	double scaleValue = 0;
	double scaleFactor = 1;
	int selectedFormat = 0;
	int selectedUnit = 1;
	double angleA = 0;
	double angleB = 0;
	double angleC = 0;
	double angleD = 0;
	double distanceE = 0;
	double distanceF = 0;
	double valueG = 0;
	double valueH = 0;
	double valueI = 0;
	double valueJ = 0;
	double valueK = 0;
	double valueL = 0;
	double valueM = 0;
	double valueN = 0;
	double valueO = 0;
	double valueP = 0;
	double valueQ = 0;
	double valueR = 0;
	int subModeL = 0;
	int subModeM = 0;
	int subModeN = 0;
	int subModeO = 0;
	int subModeP = 1;
	int subModeQ = 0;
	int subModeR = 0;
	int subModeS = 1;
	/**
	 * The values 1 to 16 are the same numbers that onCreateDialog switches on.
	 */
	private final int menuItemId1 = 1;
	private final int menuItemId2 = 2;
	private final int menuItemId3 = 3;
	private final int menuItemId4 = 4;
	private final int menuItemId5 = 5;
	private final int menuItemId6 = 6;
	private final int menuItemId7 = 7;
	private final int menuItemId8 = 8;
	private final int menuItemId9 = 9;
	private final int menuItemId10 = 10;
	private final int menuItemId11 = 11;
	private final int menuItemId12 = 12;
	private final int menuItemId13 = 13;
	private final int menuItemId14 = 14;
	private final int menuItemId15 = 15;
	private final int menuItemId16 = 16;
	boolean isDialogOpen = false;
	/**
	 * Set to true in onCreateDialog by each of the five branches of case 16 that build an input
	 * form; left unchanged when no form is built.
	 */
	boolean isBohaoOpen = false;
	boolean isCoordEnabled = true;
	boolean isFormatEnabled = true;
	/**
	 * Last entered text for the dialog 16 forms. X1/Y1/Z1 prefill the inputMode 0 form. B/L/H
	 * prefill the degree form, the _dm_ and _dms_ groups the degree-minute and
	 * degree-minute-second forms, and planeX/planeY/planeH the plane form.
	 */
	String X1 = "";
	String Y1 = "";
	String Z1 = "";
	String B = "";
	String L = "";
	String H = "";
	String B_dm_d = "";
	String B_dm_m = "";
	String L_dm_d = "";
	String L_dm_m = "";
	String H_dm = "";
	String B_dms_d = "";
	String B_dms_m = "";
	String B_dms_s = "";
	String L_dms_d = "";
	String L_dms_m = "";
	String L_dms_s = "";
	String H_dms = "";
	String planeX = "";
	String planeY = "";
	String planeH = "";
	/**
	 * These views are null until onCreate assigns them, and every one of them is assigned there
	 * before the first listener is attached.
	 */
	TextView ZuobiaoType;
	TextView formatValue;
	TextView Spheroid;
	TextView projectionValue;
	TextView SourceCoord;
	TextView targetCoordValue;
	TextView Zone1;
	TextView Trans;
	TextView unitValue;
	TextView modeValue;
	TextView resultValue;
	LinearLayout ZuobiaoTypeLayout;
	LinearLayout FormatLayout;
	LinearLayout SpheroidLayout;
	LinearLayout SourceCoordLayout;
	LinearLayout TargetCoordLayout;
	LinearLayout ZoneLayout;
	LinearLayout ResultLayout;
	LinearLayout ModeLayout;
	LinearLayout projectionLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView has to come first, because the findViewById calls below search the
		// inflated layout and would return null before it exists.
		setContentView(R.layout.coord);

		// Each panel's views are looked up inside its own container (coord_btn, trans_btn,
		// result_btn, parameter_btn), so a row or value id resolves within that panel only.
		View view1 = findViewById(R.id.coord_btn);
		ZuobiaoType = (TextView) view1.findViewById(R.id.bancard_1_value);
		ZuobiaoTypeLayout = (LinearLayout) view1
				.findViewById(R.id.bancard_1_row);

		formatValue = (TextView) view1.findViewById(R.id.coordformat_2_value);
		FormatLayout = (LinearLayout) view1.findViewById(R.id.coordformat_2_row);

		Spheroid = (TextView) view1.findViewById(R.id.spheroid_3_value);
		SpheroidLayout = (LinearLayout) view1
				.findViewById(R.id.spheroid_3_row);

		projectionValue = (TextView) view1.findViewById(R.id.projection_4_value);
		projectionLayout = (LinearLayout) view1
				.findViewById(R.id.projection_4_row);

		View view2 = findViewById(R.id.trans_btn);
		SourceCoord = (TextView) view2.findViewById(R.id.trans_1_value);
		SourceCoordLayout = (LinearLayout) view2.findViewById(R.id.trans_1_row);

		targetCoordValue = (TextView) view2.findViewById(R.id.trans_2_value);
		TargetCoordLayout = (LinearLayout) view2
				.findViewById(R.id.trans_2_row);

		Zone1 = (TextView) view2.findViewById(R.id.trans_3_value);
		ZoneLayout = (LinearLayout) view2.findViewById(R.id.trans_3_row);

		// Only the value view is kept for unitValue; no row listener is attached to it.
		unitValue = (TextView) view2.findViewById(R.id.trans_4_value);

		Trans = (TextView) view2.findViewById(R.id.transbtn);

		View view3 = findViewById(R.id.result_btn);
		resultValue = (TextView) view3.findViewById(R.id.result_1_value);
		ResultLayout = (LinearLayout) view3.findViewById(R.id.result_1_row);

		View view4 = findViewById(R.id.parameter_btn);
		modeValue = (TextView) view4.findViewById(R.id.parameter_1_value);
		ModeLayout = (LinearLayout) view4.findViewById(R.id.parameter_1_row);

		ZuobiaoTypeLayout.setOnClickListener(new CoordDialogListener(this));

		FormatLayout.setOnClickListener(new ShowDialogListener(this));

		SpheroidLayout.setOnClickListener(new Dialog3OpenListener(this));

		SourceCoordLayout.setOnClickListener(new Dialog4OpenListener(this));

		TargetCoordLayout.setOnClickListener(new Dialog5OpenListener(this));

		ZoneLayout.setOnClickListener(new Dialog6OpenListener(this));

		ModeLayout.setOnClickListener(new Dialog8OpenListener(this));

		ResultLayout.setOnClickListener(new Dialog7OpenListener(this));

		projectionLayout.setOnClickListener(new Dialog16ToggleListener(this));

		// The convert action hangs on the Trans text view itself rather than on a row layout like
		// the other listeners.
		Trans.setOnClickListener(new ConvertClickListener(this));

	}

	@Override
	public Dialog onCreateDialog(int id) {
		// Stays null for any id outside 1 to 16, and for id 16 when inputMode is not 0, 1 or 2, so
		// no dialog is produced in those cases.
		Dialog dialogType = null;
		// Used only by cases 9 to 16, which inflate their own form layouts.
		LayoutInflater inflater = LayoutInflater.from(this);
		switch (id) {
			case 1 :
				// builder is declared in case 1 but is in scope for the whole switch. Each later
				// case assigns a fresh Builder before using it, which Java's definite-assignment
				// rule requires when control enters at a later label.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				builder
						.setTitle("坐标类型")

						.setSingleChoiceItems(R.array.Coordtype, 0,
								new SourceTypePendingListener(this))

						.setPositiveButton("确定", new SourceTypeApplyListener(this));
				dialogType = builder.create();
				break;
			case 2 :
				builder = new AlertDialog.Builder(this);

				builder
						.setTitle("椭球类型")

						.setSingleChoiceItems(R.array.Sphertype, 0,
								new DatumPendingListener(this))

						.setPositiveButton("确定", new DatumApplyListener(this));
				dialogType = builder.create();
				break;
			case 3 :
				builder = new AlertDialog.Builder(this);

				builder
						.setTitle("经纬度格式")

						.setSingleChoiceItems(R.array.LatLong, 0,
								new ZonePendingListener(this))

						.setPositiveButton("确定", new ZoneApplyListener(this));
				dialogType = builder.create();
				break;
			case 4 :
				builder = new AlertDialog.Builder(this);

				// Dialog 4 shows the same Coordtype list as dialog 1 but with its own pair of
				// listeners, so the two choices are handled separately.
				builder
						.setTitle("坐标类型")

						.setSingleChoiceItems(R.array.Coordtype, 0,
								new ModePendingListener(this))

						.setPositiveButton("确定", new ModeApplyListener(this));
				dialogType = builder.create();
				break;
			case 5 :
				builder = new AlertDialog.Builder(this);

				builder
						.setTitle("椭球类型")

						.setSingleChoiceItems(R.array.Sphertype, 1,
								new TargetPendingListener(this))

						.setPositiveButton("确定", new TargetApplyListener(this));
				dialogType = builder.create();
				break;
			case 6 :
				builder = new AlertDialog.Builder(this);

				builder.setTitle("经纬度格式")

				.setSingleChoiceItems(R.array.LatLong, 0,
						new OutputPendingListener(this))
						.setPositiveButton("确定", new OutputApplyListener(this));
				dialogType = builder.create();
				break;
			case 7 :
				builder = new AlertDialog.Builder(this);

				builder.setTitle("投影类型")

				.setSingleChoiceItems(R.array.ProType, 1,
						new SelectIndexListener(this))
						.setPositiveButton("确定", new ModeSelectConfirmListener(this));
				dialogType = builder.create();
				break;
			case 8 :
				builder = new AlertDialog.Builder(this);

				builder.setTitle("转换参数类型")

				.setSingleChoiceItems(R.array.zhuanhuanleixing, 0,
						new ShiftModePendingListener(this))
						.setPositiveButton("确定", new ShiftModeApplyListener(this));
				dialogType = builder.create();
				break;
			case 9 : // 自定义椭球参数
				// Inflated fresh for this id, so this form's EditText instances belong to this
				// dialog alone.
				final View v = inflater.inflate(R.layout.customdefinespheroid,
						null);

				final EditText et1 = (EditText) v.findViewById(R.id.ET_sa);
				final EditText et2 = (EditText) v.findViewById(R.id.ET_sf);

				// Both custom-ellipsoid dialogs use the "Ellipse" preferences file. The source
				// values live under Sa/Sf and the target values under Ta/Tf, so neither overwrites
				// the other. The second field's default is an inverse flattening: 1/298.2572236 ≈
				// 0.0033528107, which is flattenings[0].
				SharedPreferences preferences = getSharedPreferences("Ellipse",
						Context.MODE_PRIVATE);
				String Ellip_sa = preferences.getString("Sa", "6378137.0");
				String Ellip_sf = preferences.getString("Sf", "298.2572236");
				// The fields show the last values stored under Sa/Sf. getString returns the
				// defaults only when a key is absent from the preferences file.
				et1.setText(String.valueOf(Ellip_sa));
				et2.setText(String.valueOf(Ellip_sf));

				builder = new AlertDialog.Builder(CoordActivity.this);
				// setCancelable(false) blocks the back key and outside taps, and there is no
				// negative button, so the form can only be left through 确定.
				builder.setTitle("自定义椭球参数")
						.setCancelable(false).setView(v).setPositiveButton("确定",
								new SourceParamsListener(this, et1, et2,
										preferences));
				dialogType = builder.create();
				break;
			case 10 : // 自定义椭球参数
				final View v1 = inflater.inflate(R.layout.customdefinespheroid,
						null);

				final EditText et3 = (EditText) v1.findViewById(R.id.ET_sa);
				final EditText et4 = (EditText) v1.findViewById(R.id.ET_sf);

				SharedPreferences preferences1 = getSharedPreferences("Ellipse",
						Context.MODE_PRIVATE);
				// 298.3 is again an inverse flattening: 1/298.3 ≈ 0.0033523299, which matches
				// flattenings[1], the entry the target side starts on.
				String Ellip_sa1 = preferences1.getString("Ta", "6378245.0");
				String Ellip_sf1 = preferences1.getString("Tf", "298.3");
				et3.setText(String.valueOf(Ellip_sa1));
				et4.setText(String.valueOf(Ellip_sf1));

				builder = new AlertDialog.Builder(CoordActivity.this);
				builder.setTitle("自定义椭球参数")
						.setCancelable(false).setView(v1).setPositiveButton("确定",
								new TargetParamsListener(this, et3, et4,
										preferences1));
				dialogType = builder.create();
				break;
			case 11 : // 三参数转换
				// Unlike cases 9 and 10, these offset fields are not prefilled from stored values,
				// so they start with whatever the layout defines.
				final View v2 = inflater.inflate(R.layout.customoffset, null);
				final EditText et5 = (EditText) v2.findViewById(R.id.ET_x);
				final EditText et6 = (EditText) v2.findViewById(R.id.ET_y);
				final EditText et7 = (EditText) v2.findViewById(R.id.ET_z);
				builder = new AlertDialog.Builder(CoordActivity.this);
				builder.setTitle("三参数转换")
						.setCancelable(false).setView(v2).setPositiveButton("确定",
								new ShiftParamsListener(this, et5, et6, et7));
				dialogType = builder.create();
				break;
			// Cases 11 to 13 differ only in layout and field count (three, four and seven), and
			// each passes every field to its confirm listener in the order the fields are found.
			case 12 : // 四参数转换
				final View v3 = inflater.inflate(
						R.layout.parameterfourcustomoffset, null);
				final EditText et8 = (EditText) v3.findViewById(R.id.ET_a1);
				final EditText et9 = (EditText) v3.findViewById(R.id.ET_b1);
				final EditText et10 = (EditText) v3.findViewById(R.id.ET_c1);
				final EditText et11 = (EditText) v3.findViewById(R.id.ET_d1);
				builder = new AlertDialog.Builder(CoordActivity.this);
				builder.setTitle("四参数转换")
						.setCancelable(false).setView(v3).setPositiveButton("确定",
								new FourFieldConfirmListener(this, et8, et9, et10, et11));
				dialogType = builder.create();
				break;
			case 13 : // 布尔莎七参数转换
				final View v4 = inflater.inflate(R.layout.parametersevencustomoffset,
						null);
				// Order passed to the listener: the three ET_s* fields, then the three ET_xita_*
				// fields, then ET_k2.
				final EditText et12 = (EditText) v4.findViewById(R.id.ET_sx);
				final EditText et13 = (EditText) v4.findViewById(R.id.ET_sy);
				final EditText et14 = (EditText) v4.findViewById(R.id.ET_sz);
				final EditText et15 = (EditText) v4.findViewById(R.id.ET_xita_x);
				final EditText et16 = (EditText) v4.findViewById(R.id.ET_xita_y);
				final EditText et17 = (EditText) v4.findViewById(R.id.ET_xita_z);
				final EditText et18 = (EditText) v4.findViewById(R.id.ET_k2);
				builder = new AlertDialog.Builder(CoordActivity.this);
				builder.setTitle("布尔莎七参数转换")
						.setCancelable(false).setView(v4).setPositiveButton("确定",
								new SevenFieldConfirmListener(this, et12, et13, et14,
										et15, et16, et17, et18));
				dialogType = builder.create();
				break;
			case 14 : // 中央经线
				// Cases 14 and 15 inflate the same centrallineenter layout separately. Their
				// dialogs therefore have independent fields and differ only in title and listener.
				final View v5 = inflater.inflate(R.layout.centrallineenter, null);
				final EditText et19 = (EditText) v5.findViewById(R.id.dE);
				final EditText et20 = (EditText) v5.findViewById(R.id.fE);
				final EditText et21 = (EditText) v5.findViewById(R.id.mE);
				builder = new AlertDialog.Builder(CoordActivity.this);
				builder.setTitle("输入中央经线")
						.setCancelable(false).setView(v5).setPositiveButton("确定",
								new ThreeFieldComputeListener(this, et19, et20, et21));
				dialogType = builder.create();
				break;
			case 15 : // 中央经线
				final View v6 = inflater.inflate(R.layout.centrallineenter, null);
				final EditText et22 = (EditText) v6.findViewById(R.id.dE);
				final EditText et23 = (EditText) v6.findViewById(R.id.fE);
				final EditText et24 = (EditText) v6.findViewById(R.id.mE);
				builder = new AlertDialog.Builder(CoordActivity.this);
				builder.setTitle("输入中央经线(E)")
						.setCancelable(false).setView(v6).setPositiveButton("确定",
								new ThreeFieldComputeAltListener(this, et22, et23, et24));
				dialogType = builder.create();
				break;
			case 16 : // Input coordinates of the selected type
				// The form is picked by inputMode when the dialog is built. It is prefilled from
				// the matching string group, so a rebuilt dialog shows the last entered text.
				if (inputMode == 0) {
					final View v7 = inflater.inflate(R.layout.rectanglecoord, null);
					final EditText et25 = (EditText) v7.findViewById(R.id.dE1);
					final EditText et26 = (EditText) v7.findViewById(R.id.fE1);
					final EditText et27 = (EditText) v7.findViewById(R.id.mE1);
					et25.setText(X1);
					et26.setText(Y1);
					et27.setText(Z1);

					builder = new AlertDialog.Builder(CoordActivity.this);
					builder.setTitle("输入空间直角坐标")
							.setCancelable(false).setView(v7).setPositiveButton("确定",
									new XyzInputListener(this, et25, et26, et27));
					isBohaoOpen = true;
					dialogType = builder.create();
				} else if (inputMode == 1) {
					// Multiple chooses between three geodetic layouts with 3, 5 and 7 fields. B
					// and L are entered as degrees, as degree and minute, or as degree, minute and
					// second, each with one height field.
					if (Multiple == 0) {
						final View v8 = inflater.inflate(R.layout.georeferred, null);
						final EditText et2_1 = (EditText) v8
								.findViewById(R.id.inputB0DEditText);
						final EditText et2_2 = (EditText) v8
								.findViewById(R.id.inputL0DEditText);
						final EditText et2_3 = (EditText) v8
								.findViewById(R.id.inputH0DEditText);
						et2_1.setText(B);
						et2_2.setText(L);
						et2_3.setText(H);

						builder = new AlertDialog.Builder(CoordActivity.this);
						builder.setTitle(
								"输入大地坐标").setCancelable(false).setView(v8)
								.setPositiveButton("确定", new GeodeticInputListener(
										this, et2_1, et2_2, et2_3));
						isBohaoOpen = true;
						dialogType = builder.create();
					} else if (Multiple == 1) {
						final View v9 = inflater.inflate(R.layout.georeferred2, null);
						final EditText et2_1_1 = (EditText) v9
								.findViewById(R.id.inputB1DEditText);
						final EditText et2_2_1 = (EditText) v9
								.findViewById(R.id.inputB1MEditText);
						final EditText et2_3_1 = (EditText) v9
								.findViewById(R.id.inputL1DEditText);
						final EditText et2_4 = (EditText) v9
								.findViewById(R.id.inputL1MEditText);
						final EditText et2_5 = (EditText) v9
								.findViewById(R.id.inputH1EditText);
						et2_1_1.setText(B_dm_d);
						et2_2_1.setText(B_dm_m);
						et2_3_1.setText(L_dm_d);
						et2_4.setText(L_dm_m);
						et2_5.setText(H_dm);
						builder = new AlertDialog.Builder(CoordActivity.this);
						builder.setTitle(
								"输入大地坐标").setCancelable(false).setView(v9)
								.setPositiveButton("确定", new DmsPairInputListener(
										this, et2_1_1, et2_2_1, et2_3_1, et2_4, et2_5));
						isBohaoOpen = true;
						dialogType = builder.create();
					} else if (Multiple == 2) {
						final View v10 = inflater.inflate(R.layout.georeferred3, null);
						final EditText et2_1_2 = (EditText) v10
								.findViewById(R.id.inputB2DEditText);
						final EditText et2_2_2 = (EditText) v10
								.findViewById(R.id.inputB2MEditText);
						final EditText et2_3_2 = (EditText) v10
								.findViewById(R.id.inputB2SEditText);
						final EditText et2_4_1 = (EditText) v10
								.findViewById(R.id.inputL2DEditText);
						final EditText et2_5_1 = (EditText) v10
								.findViewById(R.id.inputL2MEditText);
						final EditText et2_6 = (EditText) v10
								.findViewById(R.id.inputL2SEditText);
						final EditText et2_7 = (EditText) v10
								.findViewById(R.id.inputH2EditText);
						et2_1_2.setText(B_dms_d);
						et2_2_2.setText(B_dms_m);
						et2_3_2.setText(B_dms_s);
						et2_4_1.setText(L_dms_d);
						et2_5_1.setText(L_dms_m);
						et2_6.setText(L_dms_s);
						et2_7.setText(H_dms);

						builder = new AlertDialog.Builder(CoordActivity.this);
						builder.setTitle(
								"输入大地坐标").setCancelable(false).setView(v10)
								.setPositiveButton("确定", new DmsTripleInputListener(
										this, et2_1_2, et2_2_2, et2_3_2, et2_4_1,
										et2_5_1, et2_6, et2_7));
						isBohaoOpen = true;
						dialogType = builder.create();
					}
				} else if (inputMode == 2) {
					// Plane form: x, y and h, prefilled from planeX, planeY and planeH.
					final View v11 = inflater.inflate(R.layout.plane, null);
					final EditText et27_1 = (EditText) v11.findViewById(R.id.x0);
					final EditText et27_2 = (EditText) v11.findViewById(R.id.y0);
					final EditText et27_3 = (EditText) v11.findViewById(R.id.h0);
					et27_1.setText(planeX);
					et27_2.setText(planeY);
					et27_3.setText(planeH);

					builder = new AlertDialog.Builder(CoordActivity.this);
					builder.setTitle(
							"输入平面坐标").setCancelable(false).setView(v11)
							.setPositiveButton("确定", new PlaneInputListener(
									this, et27_1, et27_2, et27_3));
					isBohaoOpen = true;
					dialogType = builder.create();
				}
				break;
			default :
				break;
		}

		// Activity keeps a non-null result under this id and reuses it on later showDialog calls
		// until the dialog is removed, so in normal use this method runs once per id.
		return dialogType;
	}

}
