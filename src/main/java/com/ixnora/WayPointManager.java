/*
 * Keeps a list of waypoints in a SQLite table inside Param.db, shows them in a ListView, and
 * offers dialogs to add, edit, select and delete them. onCreate reads the table name, the display
 * format and the coordinate type from the default preferences, creates the table and then calls
 * loadWaypoints. loadWaypoints turns every row into a map in the waypoints list behind the
 * adapter. Dialogs are built by id in onCreateDialog. The edit dialogs read the firstCoord to
 * seventhCoord fields and selectedIndex, so these must be set before such a dialog is shown. The
 * chosen waypoint title lives in a preference file named after the table, stored under the table
 * name as key.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WayPointManager extends Activity {
	Context context = this;
	ListView listView;
	String positionType, coordType;
	/**
	 * Rows shown by the adapter: each element is a Map with the keys title, positiontype, tb, tl,
	 * x1 to x3, y1 to y3, posx, posy, img and checked. deleteCheckedWaypoints removes entries by
	 * ListView position, so list order must match the row positions.
	 */
	List waypoints;
	TextView currentWaypointView;
	LinearLayout formatLayout, titleLayout;
	TextView addButton, modifyButton, positionTypeView;
	/**
	 * Title of the chosen waypoint, or "无" when none is chosen; isTitleTaken reserves that word so
	 * it cannot clash with a real title.
	 */
	String currentWaypoint = null;
	/**
	 * fromKeys and toViewIds are parallel: the value under fromKeys[k] is shown in the view
	 * toViewIds[k], so both need the same length and order.
	 */
	String[] fromKeys;
	int[] toViewIds;
	/**
	 * selectedIndex is the adapter position whose posy text decides the anti-meridian checkbox in
	 * dialogs 10 to 12. positionTypeIndex is the choice preselected in dialog 7 and stays 0 when
	 * onCreate matches no format.
	 */
	int selectedIndex = 0, positionTypeIndex;
	/**
	 * Static, so every instance of this activity shares it; onCreate sets it before any query,
	 * insert, update or delete uses it.
	 */
	static String tableName;
	SimpleAdapter adapter;
	// 数据库
	private SQLiteDatabase database = null;
	/**
	 * These constant-initialised finals are compile-time constants, which lets onCreateDialog use
	 * them as switch case labels.
	 */
	private final int dialogId1 = 1;
	private final int dialogId2 = 2;
	private final int dialogId3 = 3;
	private final int dialogId4 = 4;
	private final int dialogId5 = 5;
	private final int dialogId6 = 6;
	private final int dialogId7 = 7;
	private final int dialogId8 = 8;
	private final int dialogId9 = 9;
	private final int dialogId10 = 10;
	private final int dialogId11 = 11;
	private final int dialogId12 = 12;
	final private int dialogId13 = 13;
	final private int dialogId14 = 14;
	/**
	 * Prefill values for the edit dialogs; each dialog reads a different subset in its own order,
	 * as set out in onCreateDialog.
	 */
	String firstCoord, secondCoord, thirdCoord, fourthCoord, fifthCoord,
			sixthCoord, seventhCoord;
	// 标记
	boolean flagF = false, flagG = false, flagH = false, flagI = false,
			flagJ = false, flagK = false, flagL = false, flagX = false;
	
	/**
	 * Copies the twelve string values from param into one new row; the lower-case key "title"
	 * fills the Title column. Each value must be a String or the cast throws ClassCastException.
	 * Only the database is written: the waypoints list and the adapter stay unchanged.
	 */
	void insertWaypoint(Map param) {
		// 创建一个内容介质ContentValues，并添加一条记录
		ContentValues values = new ContentValues();
		values.put("Title", (String) param.get("title"));
		values.put("positiontype", (String) param.get("positiontype"));
		values.put("tb", (String) param.get("tb"));
		values.put("tl", (String) param.get("tl"));
		values.put("x1", (String) param.get("x1"));
		values.put("x2", (String) param.get("x2"));
		values.put("x3", (String) param.get("x3"));
		values.put("y1", (String) param.get("y1"));
		values.put("y2", (String) param.get("y2"));
		values.put("y3", (String) param.get("y3"));
		values.put("posx", (String) param.get("posx"));
		values.put("posy", (String) param.get("posy"));
		// 调用SQLiteDatabase对象的insert方法执行插入
		database.insert(tableName, null, values);
	}

	/**
	 * Rewrites all twelve columns of every row whose Title equals title. The new title comes from
	 * param, so passing the old name separately lets a waypoint be renamed; if several rows share
	 * the old title, all of them are overwritten.
	 */
	final void updateWaypoint(Map param, String title){
		ContentValues values = new ContentValues();
		values.put("Title", (String) param.get("title"));
		values.put("positiontype", (String) param.get("positiontype"));
		values.put("tb", (String) param.get("tb"));
		values.put("tl", (String) param.get("tl"));
		values.put("x1", (String) param.get("x1"));
		values.put("x2", (String) param.get("x2"));
		values.put("x3", (String) param.get("x3"));
		values.put("y1", (String) param.get("y1"));
		values.put("y2", (String) param.get("y2"));
		values.put("y3", (String) param.get("y3"));
		values.put("posx", (String) param.get("posx"));
		values.put("posy", (String) param.get("posy"));
		database.update(tableName, values, "Title=?", new String[]{ title});
	}
	
	/**
	 * Checks against the titles currently in the list view, not the database. Example: with rows A
	 * and B, "B" returns true with no toast. "无" returns true with a toast because it is the
	 * "none" marker. name must not be null.
	 */
	boolean isTitleTaken(String name) {
		final int length = listView.getCount();
		for (int i = 0; i < length; i++) {
			if (((Map) listView.getItemAtPosition(i)).get("title").equals(name))
				return true;
		}
		if (name.equals("无")) {
			Toast.makeText(this, "航点名不允许命名为\"无\"！", Toast.LENGTH_SHORT)
					.show();
			return true;
		}
		return false;
	}
	
	/**
	 * Maps an ellipsoid id string to an earth radius in metres; id must parse as an integer or
	 * Integer.valueOf throws NumberFormatException. Ids 1 and 2 give fixed values and 4 gives a
	 * user value. Any other id, 3 included, falls back to 6378137.0, so "2" gives 6378140.0 and
	 * "7" gives 6378137.0.
	 */
	final double getEarthRadius(String id) {
		double a = 6378137.0;
		switch (Integer.valueOf(id)) {
		case 1:
			a = 6378245.0;
			break;
		case 2:
			a = 6378140.0;
			break;
		case 4:
			// Reads the "Selfa" preference as text; a stored value that is not a number makes
			// Double.valueOf throw NumberFormatException.
			a = Double.valueOf(
					getSharedPreferences(getPackageName() + "_preferences",
							MODE_PRIVATE).getString("Selfa", "6378137.0"))
					.doubleValue();
			break;
		default:
			a = 6378137.0;
		}
		return a;
	}

	/**
	 * 加载航点
	 */
	private void loadWaypoints() {
		// 显示当前航点
		currentWaypoint = getSharedPreferences(tableName, MODE_PRIVATE)
				.getString(tableName, "无");
		// This file, keyed by the table name, is the same one deleteCheckedWaypoints resets, and
		// its value replaces the currentWaypoint that onCreate read from the default preferences.
		currentWaypointView.setText(currentWaypoint);
		// 查询Param.db数据库
		Cursor cursor = database.query(tableName, new String[] { "_id",
				"Title", "positiontype", "tb", "tl", "x1", "x2", "x3", "y1",
				"y2", "y3", "posx", "posy" }, null, null, null, null, null);
		// moveToFirst is false on an empty table, which skips the loop and leaves the list as it
		// was. Rows are appended without clearing waypoints first, so the list should be empty
		// before this runs.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				String title = cursor.getString(cursor.getColumnIndex("Title"));
				String positiontype = cursor.getString(cursor.getColumnIndex("positiontype"));
				String tb = cursor.getString(cursor.getColumnIndex("tb"));
				String tl = cursor.getString(cursor.getColumnIndex("tl"));
				String x1 = cursor.getString(cursor.getColumnIndex("x1"));
				String x2 = cursor.getString(cursor.getColumnIndex("x2"));
				String x3 = cursor.getString(cursor.getColumnIndex("x3"));
				String y1 = cursor.getString(cursor.getColumnIndex("y1"));
				String y2 = cursor.getString(cursor.getColumnIndex("y2"));
				String y3 = cursor.getString(cursor.getColumnIndex("y3"));
				String posx = cursor.getString(cursor.getColumnIndex("posx"));
				String posy = cursor.getString(cursor.getColumnIndex("posy"));
				Map map = new HashMap();
				map.put("title", title);
				map.put("positiontype", positiontype);
				map.put("tb", tb);
				map.put("tl", tl);
				map.put("x1", x1);
				map.put("x2", x2);
				map.put("x3", x3);
				map.put("y1", y1);
				map.put("y2", y2);
				map.put("y3", y3);
				map.put("posx", posx);
				map.put("posy", posy);
				// img and checked are not columns: every loaded row shows the same icon and starts
				// unchecked, and the list's checkbox state is kept only in memory.
				map.put("img", R.drawable.icon_gps);
				map.put("checked", false);
				waypoints.add(map);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		// 创建一个SimpleAdapter
		adapter = new WaypointListAdapter(this, this, waypoints, R.layout.waypointlist, fromKeys, toViewIds);
		// 设置列表显示
		listView.setAdapter(adapter);
		// Item clicks go to WaypointItemSelectListener, which gets this activity so it can reach
		// the fields above.
		listView.setOnItemClickListener(new WaypointItemSelectListener(this));
	}

	/**
	 * Uses the same id scheme as getEarthRadius, but 3 has its own value here. Id 4 reads the
	 * "Selff" preference. Any other id keeps the initial value through the empty default branch.
	 */
	final double getFlattening(String id) {
		double f = 0.0033528106643315515;
		switch (Integer.valueOf(id)) {
		case 1:
			f = 0.003352329869259135;
			break;
		case 2:
			f = 0.0033528131778969143;
			break;
		case 3:
			f = 0.003352810681182319;
			break;
		case 4:
			f = Double.valueOf(
					getSharedPreferences(getPackageName() + "_preferences",
							MODE_PRIVATE).getString("Selff",
							"0.0033528106643315511638122819299254"))
					.doubleValue();
			break;
		default:
			break;
		}
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.waypoint_manager);
		// 获取默认偏好设置
		SharedPreferences preference = getSharedPreferences(getPackageName()
				+ "_preferences", MODE_PRIVATE);
		// 获取数据库表名，没有表就默认WP123456789
		tableName = preference.getString("WayPoint", "WP123456789");
		// The key is spelled "WayPointPositonType" exactly as it is stored; changing the spelling
		// would lose saved settings.
		positionType = preference.getString("WayPointPositonType",
				"DD°MM'SS.S\"");
		coordType = preference.getString("WayPointCoordType", "1");
		// Turns the stored format label into its position in the dialog 7 choices. For example
		// "DD°MM.MMM'" gives 1. A label that matches none leaves positionTypeIndex at 0.
		if (positionType.equals("DD.DDDDDDD°"))
			positionTypeIndex = 0;
		else if (positionType.equals("DD°MM.MMM'"))
			positionTypeIndex = 1;
		else if (positionType.equals("DD°MM'SS.S\""))
			positionTypeIndex = 2;
		else if (positionType.equals("高斯三度带投影"))
			positionTypeIndex = 3;
		else if (positionType.equals("高斯六度带投影"))
			positionTypeIndex = 4;
		else if (positionType.equals(getString(R.string.wgs84)))
			positionTypeIndex = 5;
		// The table name is pasted straight into the SQL, so the stored preference must be a valid
		// SQLite identifier.
		String sqlCreate = "CREATE TABLE " + tableName
				+ " (_id INTEGER PRIMARY KEY,Title TEXT,positiontype TEXT,tb TEXT,tl TEXT,"
				+ "x1 TEXT,x2 TEXT,x3 TEXT,y1 TEXT,y2 TEXT,y3 TEXT,posx TEXT,posy TEXT)";
		// 导入航点管理器相应控件
		addButton = (TextView) findViewById(R.id.addb_waypoint);
		addButton.setOnClickListener(new AddWaypointDialogOpener(this));
		modifyButton = (TextView) findViewById(R.id.modifyb_waypoint);
		modifyButton.setOnClickListener(new ManagerClickListener(this));
		formatLayout = (LinearLayout) findViewById(R.id.tag_coord_v_waypoint);
		formatLayout.setOnClickListener(new OpenFormatDialogClickListener(this));
		positionTypeView = (TextView) findViewById(R.id.coord_v_waypoint);
		positionTypeView.setText(positionType);
		titleLayout = (LinearLayout) findViewById(R.id.currentWaypoint);
		titleLayout.setOnClickListener(new ShowWaypointDialogClickListener(this));
		currentWaypointView = (TextView) findViewById(R.id.tv_current_waypoint);
		listView = (ListView) findViewById(R.id.lv_wm_list);
		fromKeys = new String[] { "title", "positiontype", "posx", "posy", "img" };
		toViewIds = new int[] { R.id.wl_title, R.id.wl_positiontype, R.id.wl_coordx,
				R.id.wl_coordy, R.id.wl_img };
		// Must exist before loadWaypoints, which appends to it and hands it to the adapter.
		waypoints = new ArrayList();
		// 加载当前航点，若没有则默认为“无”
		currentWaypoint = preference.getString(tableName, "无");

		// 初始化数据库
		database = openOrCreateDatabase("Param.db",
				SQLiteDatabase.OPEN_READWRITE, null);
		// CREATE TABLE has no IF NOT EXISTS, so it throws once the table exists; the catch turns
		// that case into a plain load of the existing rows.
		try {
			database.execSQL(sqlCreate);
			loadWaypoints();
		} catch (Exception e) {
			// 表已存在时直接加载
			loadWaypoints();
		}
	}

	/**
	 * Android's managed-dialog mechanism calls this once per id and reuses the dialog until it is
	 * removed, so prefilled text and checkbox states are read only when a dialog is first built.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Ids 1 to 5 and 13 add a waypoint in one input format, 6 picks the chosen waypoint, 7
		// picks the display format, and 8 to 12 and 14 edit a waypoint with prefilled fields.
		switch (id) {
		case dialogId1:
			final View v = inflater.inflate(R.layout.input_gk6, null);
			final EditText labelEditText6 = (EditText) v
					.findViewById(R.id.labelinput);
			final EditText coordEditText61 = (EditText) v
					.findViewById(R.id.coordinput1);
			final EditText coordEditText62 = (EditText) v
					.findViewById(R.id.coordinput2);
			return new AlertDialog.Builder(this)
					.setTitle("高斯六度带投影")
					.setCancelable(false)
					.setView(v)
					.setPositiveButton(
							"确定",
							new WayPointAddBListener(this, labelEditText6,
									coordEditText61, coordEditText62))
					.setNegativeButton("取消", new DismissBandListener(this))
					.create();

		case dialogId2:
			final View v2 = inflater.inflate(R.layout.input_gk3, null);
			final EditText labelEditText3 = (EditText) v2
					.findViewById(R.id.labelinput);
			final EditText coordEditText31 = (EditText) v2
					.findViewById(R.id.coordinput1);
			final EditText coordEditText32 = (EditText) v2
					.findViewById(R.id.coordinput2);
			return new AlertDialog.Builder(this)
					.setTitle("高斯三度带投影")
					.setCancelable(false)
					.setView(v2)
					.setPositiveButton(
							"确定",
							new WayPointAddCListener(this, labelEditText3,
									coordEditText31, coordEditText32))
					.setNegativeButton("取消", new WayPointCancelListener(this))
					.create();

		case dialogId3:
			final View v3 = inflater.inflate(R.layout.input_xy, null);
			final EditText labelEditText = (EditText) v3
					.findViewById(R.id.labelinput);
			final EditText coordEditText1 = (EditText) v3
					.findViewById(R.id.deg_input1);
			final EditText coordEditText2 = (EditText) v3
					.findViewById(R.id.deg_input2);
			final LinearLayout ad_switch = (LinearLayout) v3
					.findViewById(R.id.ad_switch);
			final CheckBox checkBox1 = (CheckBox) v3
					.findViewById(R.id.ad_checkbox);
			// When coordType is "0" the row holding the anti-meridian checkbox is made visible;
			// the checkbox goes to the listener either way.
			if (coordType.equals("0")) {
				ad_switch.setVisibility(View.VISIBLE);
			}
			return new AlertDialog.Builder(this)
					.setTitle("新增航点")
					.setCancelable(false)
					.setView(v3)
					.setPositiveButton(
							"确定",
							new AddDegreePointListener(this, labelEditText,
									coordEditText1, coordEditText2,
									checkBox1))
					.setNegativeButton("取消", new DismissAddDecimalListener(this))
					.create();

		case dialogId4:
			final View v4 = inflater.inflate(R.layout.input_wgs, null);
			final EditText labelEditText4 = (EditText) v4
					.findViewById(R.id.labelinput);
			final EditText coordEditText41 = (EditText) v4
					.findViewById(R.id.dm_input1);
			final EditText coordEditText42 = (EditText) v4
					.findViewById(R.id.dm_input2);
			final EditText coordEditText43 = (EditText) v4
					.findViewById(R.id.dm_input3);
			final EditText coordEditText44 = (EditText) v4
					.findViewById(R.id.dm_input4);
			final LinearLayout ad_switch4 = (LinearLayout) v4
					.findViewById(R.id.ad_switch);
			final CheckBox checkBox4 = (CheckBox) v4
					.findViewById(R.id.ad_checkbox);
			if (coordType.equals("0")) {
				ad_switch4.setVisibility(View.VISIBLE);
			}
			return new AlertDialog.Builder(this)
					.setTitle("新增航点")
					.setCancelable(false)
					.setView(v4)
					.setPositiveButton(
							"确定",
							new AddDecimalPointListener(this, labelEditText4,
									coordEditText41, coordEditText42,
									coordEditText43, coordEditText44,
									checkBox4))
					.setNegativeButton("取消", new CloseAddDialogListener(this))
					.create();

		case dialogId5:
			final View v5 = inflater.inflate(R.layout.input_bj54_06, null);
			final EditText labelEditText5 = (EditText) v5
					.findViewById(R.id.labelinput);
			final EditText coordEditText51 = (EditText) v5
					.findViewById(R.id.dms_input1);
			final EditText coordEditText52 = (EditText) v5
					.findViewById(R.id.dms_input2);
			final EditText coordEditText53 = (EditText) v5
					.findViewById(R.id.dms_input3);
			final EditText coordEditText54 = (EditText) v5
					.findViewById(R.id.dms_input4);
			final EditText coordEditText55 = (EditText) v5
					.findViewById(R.id.dms_input5);
			final EditText coordEditText56 = (EditText) v5
					.findViewById(R.id.dms_input6);
			final LinearLayout ad_switch5 = (LinearLayout) v5
					.findViewById(R.id.ad_switch);
			final CheckBox checkBox5 = (CheckBox) v5
					.findViewById(R.id.ad_checkbox);
			if (coordType.equals("0")) {
				ad_switch5.setVisibility(View.VISIBLE);
			}
			return new AlertDialog.Builder(this)
					.setTitle("新增航点")
					.setCancelable(false)
					.setView(v5)
					.setPositiveButton(
							"确定",
							new AddDmsPointListener(this, labelEditText5,
									coordEditText51, coordEditText52,
									coordEditText53, coordEditText54,
									coordEditText55, coordEditText56,
									checkBox5))
					.setNegativeButton("取消", new NeutralClickListener(this))
					.create();

		// Option 0 is "无" and list titles are shifted up by one. Example: titles A and B with B
		// chosen give [无, A, B] with index 2 ticked. If no title matches, index 0 is ticked.
		// currentWaypoint must not be null here.
		case dialogId6:
			final int length6 = listView.getCount();
			String[] waypointsItems = new String[length6 + 1];
			waypointsItems[0] = "无";
			int ticked = 0;
			for (int i = 0; i < length6; i++) {
				waypointsItems[i + 1] = (String) ((Map) listView
						.getItemAtPosition(i)).get("title");
				if (currentWaypoint.equals(waypointsItems[i + 1]))
					ticked = i + 1;
			}
			return new AlertDialog.Builder(this)
					.setTitle("选中航点")
					.setSingleChoiceItems(waypointsItems, ticked,
							new SelectWaypointListener(this, waypointsItems))
					.setNegativeButton("取消", new DismissEditListener(this))
					.create();

		// Preselects the format that onCreate worked out from the stored label.
		case dialogId7:
			return new AlertDialog.Builder(this)
					.setTitle("坐标格式")
					.setSingleChoiceItems(R.array.CoordinateSystem,
							positionTypeIndex, new PositionFormatSelectListener(this))
					.setNegativeButton("取消", new DismissMenuListener(this))
					.create();
			
		case dialogId8:
			final View v6 = inflater.inflate(R.layout.input_gk6, null);
			final EditText labelEditText62 = (EditText) v6
			.findViewById(R.id.labelinput);
			final EditText coordEditText621 = (EditText) v6
			.findViewById(R.id.coordinput1);
			final EditText coordEditText622 = (EditText) v6
			.findViewById(R.id.coordinput2);
			// Label, then the two coordinates, from firstCoord, secondCoord and thirdCoord.
			labelEditText62.setText(firstCoord);
			coordEditText621.setText(secondCoord);
			coordEditText622.setText(thirdCoord);
			return new AlertDialog.Builder(this)
			.setTitle("高斯六度带投影")
			.setCancelable(false)
			.setView(v6)
			.setPositiveButton(
					"确定",
					new EditDegreePointListener(this, labelEditText62,
							coordEditText621, coordEditText622))
			.setNegativeButton("取消", new CancelClickListener(this))
			.create();
		case dialogId9:
			final View v7 = inflater.inflate(R.layout.input_gk3, null);
			final EditText labelEditText31 = (EditText) v7
					.findViewById(R.id.labelinput);
			final EditText coordEditText311 = (EditText) v7
					.findViewById(R.id.coordinput1);
			final EditText coordEditText312 = (EditText) v7
					.findViewById(R.id.coordinput2);
			labelEditText31.setText(firstCoord);
			coordEditText311.setText(secondCoord);
			coordEditText312.setText(thirdCoord);		
			return new AlertDialog.Builder(this)
					.setTitle("高斯三度带投影")
					.setCancelable(false)
					.setView(v7)
					.setPositiveButton(
							"确定",
							new EditDmsPointListener(this, labelEditText31,
									coordEditText311, coordEditText312))
					.setNegativeButton("取消", new CancelDialogListener(this))
					.create();
		case dialogId10:
			final View v8 = inflater.inflate(R.layout.input_xy, null);
			final EditText labelEditText8 = (EditText) v8
					.findViewById(R.id.labelinput);
			final EditText coordEditText120 = (EditText) v8
					.findViewById(R.id.deg_input1);
			final EditText coordEditText20 = (EditText) v8
					.findViewById(R.id.deg_input2);
			final LinearLayout ad_switch2 = (LinearLayout) v8
					.findViewById(R.id.ad_switch);
			final CheckBox checkBox2 = (CheckBox) v8
					.findViewById(R.id.ad_checkbox);
			labelEditText8.setText(firstCoord);
			coordEditText120.setText(secondCoord);
			coordEditText20.setText(thirdCoord);
			// selectedIndex must be a valid adapter position. If the stored posy contains the
			// AntiMeridian text, the box starts ticked.
			Map item2 = (HashMap) adapter.getItem(selectedIndex);
			if (coordType.equals("0")) {
				ad_switch2.setVisibility(View.VISIBLE);
			}
			if (((String) item2.get("posy")).contains(context
					.getString(R.string.AntiMeridian)))
				checkBox2.setChecked(true);
			else
				checkBox2.setChecked(false);
			return new AlertDialog.Builder(this)
					.setTitle("编辑航点")
					.setCancelable(false)
					.setView(v8)
					.setPositiveButton(
							"确定",
							new EditDecimalPointListener(this, labelEditText8,
									coordEditText120, coordEditText20,
									checkBox2))
					.setNegativeButton("取消", new DismissClickListener(this))
					.create();

		case dialogId11:
			final View v9 = inflater.inflate(R.layout.input_wgs, null);
			final EditText labelEditText9 = (EditText) v9
					.findViewById(R.id.labelinput);
			final EditText coordEditText141 = (EditText) v9
					.findViewById(R.id.dm_input1);
			final EditText coordEditText142 = (EditText) v9
					.findViewById(R.id.dm_input2);
			final EditText coordEditText143 = (EditText) v9
					.findViewById(R.id.dm_input3);
			final EditText coordEditText144 = (EditText) v9
					.findViewById(R.id.dm_input4);
			final LinearLayout ad_switch3 = (LinearLayout) v9
					.findViewById(R.id.ad_switch);
			final CheckBox checkBox3 = (CheckBox) v9
					.findViewById(R.id.ad_checkbox);
			// The four fields take secondCoord, fourthCoord, thirdCoord and sixthCoord in that
			// order, so whoever fills these fields must store each part under the matching name.
			labelEditText9.setText(firstCoord);
			coordEditText141.setText(secondCoord);
			coordEditText142.setText(fourthCoord);
			coordEditText143.setText(thirdCoord);
			coordEditText144.setText(sixthCoord);
			Map item3 = (HashMap) adapter.getItem(selectedIndex);
			if (coordType.equals("0")) {
				ad_switch3.setVisibility(View.VISIBLE);
			}
			if (((String) item3.get("posy")).contains(context
					.getString(R.string.AntiMeridian)))
				checkBox3.setChecked(true);
			else
				checkBox3.setChecked(false);
			return new AlertDialog.Builder(this)
					.setTitle("编辑航点")
					.setCancelable(false)
					.setView(v9)
					.setPositiveButton(
							"确定",
							new EditWaypoint2dListener(this, labelEditText9,
									coordEditText141, coordEditText142,
									coordEditText143, coordEditText144,
									checkBox3))
					.setNegativeButton("取消", new HideClickListener(this))
					.create();
		case dialogId12:
			final View v10 = inflater.inflate(R.layout.input_bj54_06, null);
			final EditText labelEditText10 = (EditText) v10
					.findViewById(R.id.labelinput);
			final EditText coordEditText1151 = (EditText) v10
					.findViewById(R.id.dms_input1);
			final EditText coordEditText1152 = (EditText) v10
					.findViewById(R.id.dms_input2);
			final EditText coordEditText1153 = (EditText) v10
					.findViewById(R.id.dms_input3);
			final EditText coordEditText1154 = (EditText) v10
					.findViewById(R.id.dms_input4);
			final EditText coordEditText1155 = (EditText) v10
					.findViewById(R.id.dms_input5);
			final EditText coordEditText1156 = (EditText) v10
					.findViewById(R.id.dms_input6);
			final LinearLayout ad_switch6 = (LinearLayout) v10
					.findViewById(R.id.ad_switch);
			final CheckBox checkBox6 = (CheckBox) v10
					.findViewById(R.id.ad_checkbox);
			// The six fields take secondCoord, fourthCoord, fifthCoord, thirdCoord, sixthCoord and
			// seventhCoord in that order.
			labelEditText10.setText(firstCoord);
			coordEditText1151.setText(secondCoord);
			coordEditText1152.setText(fourthCoord);
			coordEditText1153.setText(fifthCoord);
			coordEditText1154.setText(thirdCoord);
			coordEditText1155.setText(sixthCoord);
			coordEditText1156.setText(seventhCoord);
			Map item4 = (HashMap) adapter.getItem(selectedIndex);
			if (coordType.equals("0")) {
				ad_switch6.setVisibility(View.VISIBLE);
			}
			if (((String) item4.get("posy")).contains(context
					.getString(R.string.AntiMeridian)))
				checkBox6.setChecked(true);
			else
				checkBox6.setChecked(false);
			return new AlertDialog.Builder(this)
					.setTitle("编辑航点")
					.setCancelable(false)
					.setView(v10)
					.setPositiveButton(
							"确定",
							new EditWaypoint3dListener(this, labelEditText10,
									coordEditText1151, coordEditText1152,
									coordEditText1153, coordEditText1154,
									coordEditText1155, coordEditText1156,
									checkBox6))
					.setNegativeButton("取消", new IgnoreClickListener(this))
					.create();
		case dialogId13:
			final View v11 = inflater.inflate(R.layout.input_lb, null);
			final EditText labelEditText11 = (EditText) v11
					.findViewById(R.id.labelinput);
			final EditText coordEditText2111 = (EditText) v11
					.findViewById(R.id.coordinput1);
			final EditText coordEditText2112 = (EditText) v11
					.findViewById(R.id.coordinput2);
			return new AlertDialog.Builder(this)
					.setTitle(getString(R.string.wgs84))
					.setCancelable(false)
					.setView(v11)
					.setPositiveButton(
							"确定",
							new AddWaypointListener(this, labelEditText11,
									coordEditText2111, coordEditText2112))
					.setNegativeButton("取消", new ResetClickListener(this))
					.create();
		case dialogId14:
			final View v12 = inflater.inflate(R.layout.input_lb, null);
			final EditText labelEditText12 = (EditText) v12
					.findViewById(R.id.labelinput);
			final EditText coordEditText2121 = (EditText) v12
					.findViewById(R.id.coordinput1);
			final EditText coordEditText2122 = (EditText) v12
					.findViewById(R.id.coordinput2);
			labelEditText12.setText(firstCoord);
			coordEditText2121.setText(secondCoord);
			coordEditText2122.setText(thirdCoord);	
			return new AlertDialog.Builder(this)
					.setTitle(getString(R.string.wgs84))
					.setCancelable(false)
					.setView(v12)
					.setPositiveButton(
							"确定",
							new EditWaypointUtmListener(this, labelEditText12,
									coordEditText2121, coordEditText2122))
					.setNegativeButton("取消", new SkipClickListener(this))
					.create();
		}
		// An id with no case gets no dialog.
		return null;
	}

	/**
	 * For every checked row it deletes the matching database rows, clears the chosen waypoint if
	 * it was deleted, and removes the map. It then restarts the scan at 0, because positions shift
	 * after a removal. Example: [A✓, B, C✓] deletes A, rescans [B, C✓], deletes C and ends with
	 * [B].
	 */
	final void deleteCheckedWaypoints() {
		boolean noCheckedItem = true;
		int length = listView.getCount();
		for (int i = 0; i < length; i++) {
			Map temp = (Map) listView.getItemAtPosition(i);
			// Unboxing needs a checked entry in every map; loadWaypoints sets it to false.
			if ((Boolean) temp.get("checked")) {
				String title = (String) temp.get("title");
				database.execSQL("DELETE FROM " + tableName + " WHERE Title=?",
						new Object[] { title });
				noCheckedItem = false;
				if (((Map) listView.getItemAtPosition(i)).get("title").equals(
						currentWaypoint)) {
					SharedPreferences.Editor editor = getSharedPreferences(
							tableName, MODE_PRIVATE).edit();
					editor.putString(tableName, "无");
					// TB and TL are reset to the text "null", not to a missing value.
					editor.putString(tableName + "TB", "null");
					editor.putString(tableName + "TL", "null");
					editor.commit();
					currentWaypoint = "无";
					currentWaypointView.setText(currentWaypoint);
				}
				waypoints.remove(i);
				adapter.notifyDataSetChanged();
				// 列表已变化，从头重新扫描
				length = listView.getCount();
				// Set to -1 so the loop's increment starts the next pass at position 0.
				i = -1;
			}
		}
		// The toast appears only when no row was checked at all.
		if (noCheckedItem)
			Toast.makeText(this, "未选中条目", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database opened in onCreate; the helpers that use it must not run after this.
		database.close();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
