/*
 * Keeps a list of named manual adaptation parameter sets for each coordinate system, stored in
 * table ManualAdapt of Param.db, and tracks the GPS position used to match them. onCreate reads
 * the current coordinate type from preferences, creates the table if needed and fills the list
 * through loadRecords. The items list backs the adapter, and every list helper reads and changes
 * it through listView. Dialogs are built on demand in onCreateDialog by numeric id, and the
 * listener classes call back into this activity. On pause and destroy, saveRecords rewrites the
 * rows for the current type and location updates stop; they are requested again on resume.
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
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

public class ManualAdaptSet extends Activity
{
	TextView gpsStatusText;
	TextView locationInfoText;
	TextView addButton;
	TextView deleteButton;
	TextView coordFormatText;
	TextView coordSystemText;
	TextView selectedParamText;
	
	LinearLayout coordFormatLayout;
	LinearLayout coordSystemLayout;
	LinearLayout selectedParamLayout;
	
	ListView listView;
	/**
	 * Backing list of Map rows shown by adapter; loadRecords appends to it and clearList and
	 * deleteChecked remove from it, so it must be emptied before a reload or rows are duplicated.
	 */
	List items;
	SimpleAdapter adapter;
	/**
	 * Parallel to mapKeys: the key at index i of each row map is shown in the view with the id at
	 * index i.
	 */
	int[] toViewIds;
	String[] mapKeys;
	/**
	 * Title of the parameter set chosen for the current coordType, or "无" when none is chosen;
	 * mirrored in preference "ManualAdapt" + coordType.
	 */
	String selectedParam;
	Context context = this;
	
	/**
	 * Last known position; case codeEight copies these into the match listener when the dialog is
	 * built.
	 */
	double currentLatitude = 0.0;													//初始化位置纬度
	double currentLongitude = 0.0;													//初始化位置经度
	boolean locating = false;														//是否在获取最佳位置
	
	/**
	 * Shown to the user in the codeEight confirmation message as this match's accuracy in metres.
	 */
	double accuracy = 100;														//精度标志
	
	private LocationManager locationManager;										//A class provides access to the system location services
	private LocationListener locationListener;
	
	private SQLiteDatabase database = null;
	
	public ManualAdaptSet()
	{}
	
	/**
	 * Dialog ids handled by onCreateDialog; each value selects one case of its switch.
	 */
	private final int codeOne = 1;
	private final int codeTwo = 2;
	private final int codeThree = 3;
	private final int codeFour = 4;
	private final int codeFive = 5;
	private final int codeSix = 6;
	private final int codeSeven = 7;
	private final int codeEight = 8;
	private final int codeNine = 9;
	
	boolean listening = false;
	int listenerState = 0;
	
	/**
	 * Coordinate system index kept as a string "0" to "4" and parsed with Integer.valueOf wherever
	 * a switch needs it, so a non-numeric value would throw NumberFormatException.
	 */
	String coordType = "1";
	String projectionName = "高斯六度带投影";
	int coordFormat = 4;
	
	boolean matchedFlag = false;
	
	/**
	 * Returns true when name is already the title of any row in the list, or when it is the
	 * reserved "无"; the duplicate scan runs first, so the toast appears only for "无" with no
	 * matching row.
	 */
	final boolean isTitleTaken(String name)
	{
		int total = listView.getCount();
		for(int i = 0; i < total; i++)
		{
			Map<String,Object> aItem = (Map<String,Object>)listView.getItemAtPosition(i);
			String checkName = (String)aItem.get("title");
			if (checkName.equals(name))
				return true;
		}
		if (name.equals("无"))
		{
			Toast.makeText(this, "参数名不允许命名为\"无\"！", Toast.LENGTH_SHORT).show();
			return true;
		}
		else return false;
	}
	
	/**
	 * Shows the system name for coordType, restores the selected set from preferences, then
	 * appends one row map per database row whose Coord equals coordType and installs a fresh
	 * adapter and click listener.
	 */
	final void loadRecords()
	{
		// Index 0 to 4 picks the label; any other value leaves the previous text unchanged.
		switch(Integer.valueOf(coordType))
		{
			case 0:
			{
				coordSystemText.setText("WGS-84");
				break;
			}
			case 1:
			{
				coordSystemText.setText("北京54");
				break;
			}
			case 2:
			{
				coordSystemText.setText("西安80");
				break;
			}
			case 3:
			{
				coordSystemText.setText("国家2000");
				break;
			}
			case 4:
			{
				coordSystemText.setText("自定义");
				break;
			}
		}
		
		SharedPreferences sharedPreferences = getSharedPreferences(this.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		selectedParam = sharedPreferences.getString("ManualAdapt" + coordType, "无");
		selectedParamText.setText(selectedParam);
		
		Cursor cursor2;
		// Every row is read and filtered in Java by the Coord column rather than by a WHERE
		// clause.
		cursor2 = database.query
		(
			"ManualAdapt", 
			new String[] {"_id", "Title", "Coord", "positiontype", "tb", "tl", "dx", "dy", "dz", "posx", "posy", "adapt"}, 
			null, null, null, null, null
		);
		if (cursor2!=null && cursor2.moveToFirst())
	 	{
	 		do
	 		{
	 			String coordTypeValue = cursor2.getString(cursor2.getColumnIndex("Coord"));
	 			if (coordType.equals(coordTypeValue))
	 			{
	 				String title = cursor2.getString(cursor2.getColumnIndex("Title"));
		 			String positiontypeValue = cursor2.getString(cursor2.getColumnIndex("positiontype"));
		 			String tbValue = cursor2.getString(cursor2.getColumnIndex("tb"));
		 			String tlValue = cursor2.getString(cursor2.getColumnIndex("tl"));
		 			String dxValue = cursor2.getString(cursor2.getColumnIndex("dx"));
		 			String dyValue = cursor2.getString(cursor2.getColumnIndex("dy"));
		 			String dzValue = cursor2.getString(cursor2.getColumnIndex("dz"));
		 			String posxValue = cursor2.getString(cursor2.getColumnIndex("posx"));
		 			String posyValue = cursor2.getString(cursor2.getColumnIndex("posy"));
		 			String adaptValue = cursor2.getString(cursor2.getColumnIndex("adapt"));
		 			// The "adaptnow" cell shows a tap-to-match hint only for rows still marked
		 			// "未匹配"; all other rows show an empty string.
		 			String adaptnowValue = "";
		 			if (adaptValue.equals("未匹配"))
		 				adaptnowValue = "点击\n匹配";
		 			
		 			Map<String,Object> aItem = new HashMap<String,Object>();
	 				aItem.put("title", title);
	 				aItem.put("positiontype", positiontypeValue);
	 				aItem.put("tb", tbValue);
	 				aItem.put("tl", tlValue);
	 				aItem.put("dx", dxValue);
	 				aItem.put("dy", dyValue);
	 				aItem.put("dz", dzValue);
	 				aItem.put("posx", posxValue);
	 				aItem.put("posy", posyValue);
	 				aItem.put("adapt", adaptValue);
	 				aItem.put("adaptnow", adaptnowValue);
	 				// Every loaded row starts unchecked; deleteChecked reads this flag as a
	 				// Boolean.
	 				aItem.put("checked", false);
	 				items.add(aItem);
	 			}
	 		}
	 		while(cursor2.moveToNext());
	 	}
		if (cursor2 != null)
			cursor2.close();
		
		// A new adapter is built on each load, so any earlier adapter instance no longer drives
		// the list.
		adapter = new AdaptItemAdapter(this, this, items, R.layout.converter_items, mapKeys, toViewIds);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdaptItemClickListener(this));
	}
	
	/**
	 * Removes rows from the front one at a time, notifying the adapter after each removal so
	 * listView.getCount reflects the new size and the loop ends at zero.
	 */
	final void clearList()
	{
		int total = listView.getCount();
		while(total > 0)
		{
			Map<String,Object> aItem = (Map<String,Object>)listView.getItemAtPosition(0);
			items.remove(0);
			adapter.notifyDataSetChanged();
			total = listView.getCount();
		}
	}
	
	/**
	 * Removes every stored row whose Coord equals coordTypeValue; nothing runs when the table is
	 * empty because moveToFirst fails.
	 */
	private void deleteCoord(String coordTypeValue)
	{
		Cursor cursor2 = database.query
		(
			"ManualAdapt", 
			new String[] {"_id", "Title", "Coord", "positiontype", "tb", "tl", "dx", "dy", "dz", "posx", "posy", "adapt"}, 
			null, null, null, null, null
		);
		if (cursor2!=null && cursor2.moveToFirst())
	 	{
	 		do
	 		{
	 			database.execSQL("DELETE FROM ManualAdapt WHERE Coord=?", new Object[] {coordTypeValue});
	 		}
	 		while(cursor2.moveToNext());
	 	}
		if (cursor2 != null)
			cursor2.close();
	}
	
	/**
	 * Removes every checked row from the list; if a removed row is the selected set, the selection
	 * and its DX, DY, DZ preferences are reset to "无" and "null". Shows a toast when no row was
	 * checked.
	 */
	final void deleteChecked()
	{
		int total = listView.getCount();
		boolean flag = true;
		for(int i = 0; i < total; i++)
		{
			Map<String,Object> aItem = (Map<String,Object>)listView.getItemAtPosition(i);
			boolean checked = (Boolean)aItem.get("checked");
			if (checked)
			{
				flag = false;
				
				String name = (String)aItem.get("title");
				if (name.equals(selectedParam))
				{
					SharedPreferences sharedPreferences = this.getSharedPreferences(this.getPackageName() + "_preferences", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("ManualAdapt" + coordType, "无");
					editor.putString("ManualAdapt" + coordType + "DX", "null");
					editor.putString("ManualAdapt" + coordType + "DY", "null");
					editor.putString("ManualAdapt" + coordType + "DZ", "null");
					editor.commit();
					selectedParam = "无";
					selectedParamText.setText(selectedParam);
				}
				
				// Removing shifts later rows down, so i is set to -1 and the loop increment
				// restarts the scan at 0 with the new count; e.g. rows A, B(checked), C(checked)
				// remove B, restart, then remove C.
				items.remove(i);
				adapter.notifyDataSetChanged();
				i = -1;
				total = listView.getCount();
			}
		}
		if (flag)
			Toast.makeText(this, "未选中条目", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Rewrites the stored rows for coordType from the list: the old rows go first, then each list
	 * row is inserted, so the table ends up matching the list for this type only.
	 */
	final void saveRecords()
	{
		deleteCoord(coordType);
		
		int total = listView.getCount();
		// One ContentValues is reused; every column is put again on each pass, so no value carries
		// over between rows.
		ContentValues cv = new ContentValues();
		for (int i = 0; i < total; i++)
		{
			Map<String,Object> aItem = (Map<String,Object>)listView.getItemAtPosition(i);
			cv.put("Title", (String)aItem.get("title"));
			cv.put("Coord", coordType);
			cv.put("positiontype", (String)aItem.get("positiontype"));
			cv.put("tb", (String)aItem.get("tb"));
			cv.put("tl", (String)aItem.get("tl"));
			cv.put("dx", (String)aItem.get("dx"));
			cv.put("dy", (String)aItem.get("dy"));
			cv.put("dz", (String)aItem.get("dz"));
			cv.put("posx", (String)aItem.get("posx"));
			cv.put("posy", (String)aItem.get("posy"));
			cv.put("adapt", (String)aItem.get("adapt"));
			database.insert("ManualAdapt", null, cv);
		}
	}
	
	/**
	 * Returns the semi-major axis for a coordinate type; types 0 and 3 keep the initial value, and
	 * type 4 parses the string preference "Selfa", which throws NumberFormatException if it is not
	 * a number.
	 */
	final double getSemiMajorAxis(String coordType)												//取长半轴参数
	{
		double a = 6378137;
		
		switch(Integer.valueOf(coordType))
		{
			case 1:
				a = 6378245;																	//北京54
				break;
			case 2:
				a = 6378140;																	//西安80
				break;
			case 4:
				SharedPreferences stored = this.getSharedPreferences(this.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	    	    a = Double.valueOf(stored.getString("Selfa", "6378137.0"));	//自定义
				break;
		}
		
		return a;
	}
	
	/**
	 * Returns the flattening for a coordinate type; type 0 keeps the initial value, and type 4
	 * reads and parses the string preference "Selff" the same way as getSemiMajorAxis.
	 */
	final double getFlattening(String coordType)												//取扁率参数
	{
		double f = 0.0033528106643315515;
		
		switch(Integer.valueOf(coordType))
		{
			case 1:
				f = 0.0033523298692591350;														//北京54
				break;
			case 2:
				f = 0.0033528131778969143;														//西安80
				break;
			case 3:
				f = 0.0033528106811823190;														//国家2000
				break;
			case 4:
				SharedPreferences stored = this.getSharedPreferences(this.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	    	    f = Double.valueOf(stored.getString("Selff", "0.0033528106643315511638122819299254"));		//自定义
				break;
		}
		
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manual_adapt_set);
		
		gpsStatusText = (TextView)findViewById(R.id.gps_not_fixed_text);
		locationInfoText = (TextView)findViewById(R.id.location_info_text);
		
		addButton = (TextView)findViewById(R.id.add);
		addButton.setOnClickListener(new ManualAdaptDialogListener(this));
		deleteButton = (TextView)findViewById(R.id.delete);
		deleteButton.setOnClickListener(new ManualRefreshListener(this));
		
		coordFormatLayout = (LinearLayout)findViewById(R.id.coord_format_layout);
		coordFormatLayout.setOnClickListener(new ShowDialog9ClickListener(this));
		coordFormatText = (TextView)findViewById(R.id.coord_format);
		
		coordSystemLayout = (LinearLayout)findViewById(R.id.coord_system_layout);
		coordSystemLayout.setOnClickListener(new ShowDialog6ClickListener(this));
		coordSystemText = (TextView)findViewById(R.id.coord_system);
		
		selectedParamLayout = (LinearLayout)findViewById(R.id.select_param_layout);
		selectedParamLayout.setOnClickListener(new ToggleDialog7ClickListener(this));
		selectedParamText = (TextView)findViewById(R.id.selected_param);
		
		listView = (ListView)findViewById(R.id.converter_items);
		
		// Keys of each row map that the adapter binds, matched by index to toViewIds.
		mapKeys = new String[]{
				"title","positiontype","posx","posy","adapt","adaptnow"
		};
		toViewIds = new int[]{
				R.id.title,R.id.positiontype,R.id.posx,R.id.posy,R.id.adapt,R.id.adaptnow
		};
		items = new ArrayList();
		
		SharedPreferences sharedPreferences = getSharedPreferences(this.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		// The coordinate type comes from the shared "CoordType" preference, and the selected set
		// is looked up under a key that includes that type.
		coordType = sharedPreferences.getString("CoordType", "1");
		selectedParam = sharedPreferences.getString("ManualAdapt" + coordType, "无");
		database = this.openOrCreateDatabase("Param.db", MODE_PRIVATE, null);
		// CREATE TABLE throws when the table already exists, so the catch branch still loads the
		// stored rows; either way loadRecords runs exactly once.
		try
		{
			database.execSQL("CREATE TABLE ManualAdapt (_id INTEGER PRIMARY KEY,"
					+ "Title TEXT,Coord TEXT,positiontype TEXT,tb TEXT,tl TEXT,dx TEXT,dy TEXT,dz TEXT,posx TEXT,posy TEXT,adapt TEXT)");		//创建表ManualAdapt
			loadRecords();
		}
		catch(Exception e)
		{
			loadRecords();
		}
		
		// Called after loadRecords so the GPS status views are already found; it also creates
		// locationManager, which resumeLocating and stopLocating need later.
		startLocating();
	}
	
	@Override
	public Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		LayoutInflater inflater = LayoutInflater.from(this);
		AlertDialog.Builder builder;
		switch (id)
		{
			// Gauss six-degree projection dialog: the title and two coordinate fields are passed
			// to the add listener, which reads them when OK is pressed.
			case codeOne:
				final View view1 = inflater.inflate(R.layout.folder_coord_y2_set, null);
				final EditText titleText1 = (EditText)view1.findViewById(R.id.config_title);
				final EditText text1 = (EditText)view1.findViewById(R.id.coord_one);
				final EditText text2 = (EditText)view1.findViewById(R.id.coord_two);
				builder = new AlertDialog.Builder(this);
				builder.setTitle("高斯六度带投影")
				.setCancelable(false)
				.setView(view1)
				.setPositiveButton("确定", new AddAdaptItemClickListener(this, titleText1, text1, text2))
				.setNegativeButton("取消", new ManualCancelGauss6Listener(this));
				dialog = builder.create();
				break;
			case codeTwo:
				final View view2 = inflater.inflate(R.layout.folder_coord_y1_set, null);
				final EditText titleText2 = (EditText)view2.findViewById(R.id.config_title);
				final EditText text4 = (EditText)view2.findViewById(R.id.coord_one);
				final EditText text5 = (EditText)view2.findViewById(R.id.coord_two);
				builder = new AlertDialog.Builder(this);
				builder.setTitle("高斯三度带投影")
				.setCancelable(false)
				.setView(view2)
				.setPositiveButton("确定", new ManualAddProjectedListener(this, titleText2, text4, text5))
				.setNegativeButton("取消", new ManualCancelSetListener(this));
				dialog = builder.create();
				break;
			// Cases codeThree to codeFive collect the start latitude and longitude at different
			// precisions: degrees; degrees and minutes; degrees, minutes and seconds.
			case codeThree:
				final View view3 = inflater.inflate(R.layout.folder_coord_x3_set, null);
				final EditText titleText3 = (EditText)view3.findViewById(R.id.config_title);
				final EditText text7 = (EditText)view3.findViewById(R.id.B0DEditText);
				final EditText text8 = (EditText)view3.findViewById(R.id.L0DEditText);
				builder = new AlertDialog.Builder(this);
				builder.setTitle("新增参数")
				.setCancelable(false)
				.setView(view3)
				.setPositiveButton("确定", new ManualAddGeoListener(this, titleText3, text7, text8))
				.setNegativeButton("取消", new ManualCancelGeoListener(this));
				dialog = builder.create();
				break;
			case codeFour:
				final View view4 = inflater.inflate(R.layout.folder_coord_x4_set, null);
				final EditText titleText4 = (EditText)view4.findViewById(R.id.config_title);
				final EditText text10 = (EditText)view4.findViewById(R.id.B1DEditText);
				final EditText text11 = (EditText)view4.findViewById(R.id.B1MEditText);
				final EditText text12 = (EditText)view4.findViewById(R.id.L1DEditText);
				final EditText text13 = (EditText)view4.findViewById(R.id.L1MEditText);
				builder = new AlertDialog.Builder(this);
				builder.setTitle("新增参数")
				.setCancelable(false)
				.setView(view4)
				.setPositiveButton("确定", new ManualAddGaussListener(this, titleText4, text10, text11, text12, text13))
				.setNegativeButton("取消", new ManualCancelGaussListener(this));
				dialog = builder.create();
				break;
			case codeFive:
				final View view5 = inflater.inflate(R.layout.folder_coord_xyz_set, null);
				final EditText titleText5 = (EditText)view5.findViewById(R.id.config_title);
				final EditText text15 = (EditText)view5.findViewById(R.id.B2DEditText);
				final EditText text16 = (EditText)view5.findViewById(R.id.B2MEditText);
				final EditText text17 = (EditText)view5.findViewById(R.id.B2SEditText);
				final EditText text18 = (EditText)view5.findViewById(R.id.L2DEditText);
				final EditText text19 = (EditText)view5.findViewById(R.id.L2MEditText);
				final EditText text20 = (EditText)view5.findViewById(R.id.L2SEditText);
				builder = new AlertDialog.Builder(this);
				builder.setTitle("新增参数")
				.setCancelable(false)
				.setView(view5)
				.setPositiveButton("确定", new ManualAddXyzListener(this, titleText5, text15, text16, text17, text18, text19, text20))
				.setNegativeButton("取消", new ManualCancelXyzListener(this));
				dialog = builder.create();
				break;
			// The checked item is the numeric coordType, so the entries of choose_new_coord_system
			// must follow the 0 to 4 order used in loadRecords.
			case codeSix:
				builder = new AlertDialog.Builder(this);
				builder.setTitle("坐标系统")
				.setSingleChoiceItems(R.array.choose_new_coord_system, Integer.valueOf(coordType), new ManualChooseListener(this))
				.setNegativeButton("取消", new ManualCancelChooseListener(this));
				dialog = builder.create();
				break;
			// Builds the choice list from "无" plus the titles of rows whose dx is not the string
			// "null"; e.g. with 3 rows and one "null" dx, the array has 3 entries and the selected
			// title's index becomes the checked item, else 0.
			case codeSeven:
				int total = listView.getCount();
				int ignore = 0;
				for (int i = 0; i < total; i++)
				{
					Map<String,Object> aItem = (Map<String,Object>)listView.getItemAtPosition(i);
					String dxValue = (String)aItem.get("dx");
					if (dxValue.equals("null"))
						ignore++;
				}
	    		String[] templateState = new String[total + 1 - ignore];
	    		templateState[0] = "无";
	    		int currentPosition = 0;
	    		int state = 0;
	    		for (int i = 0; i < total; i++)
	    		{
	    			Map<String,Object> aItem = (Map<String,Object>)listView.getItemAtPosition(i);
					String dxValue = (String)aItem.get("dx");
					if (!dxValue.equals("null"))
					{
						String name = (String)aItem.get("title");
						templateState[currentPosition + 1] =  name;
						if (selectedParam.equals(templateState[currentPosition + 1]))
							state = currentPosition + 1;
						currentPosition++;
					}
	    		}
	    		builder = new AlertDialog.Builder(this);
				builder.setTitle("选中参数")
				.setSingleChoiceItems(templateState, state, new ManualSelectTargetListener(this, templateState))
				.setNegativeButton("取消", new AdaptSetNoopListener(this));
	    		dialog = builder.create();
				break;
			case codeEight:
				// The position is copied when the dialog is built, so the listener gets these
				// values and not later location updates.
				double lat = currentLatitude;
				double lon = currentLongitude;
				builder = new AlertDialog.Builder(this);
				builder.setTitle("单点手动匹配")
				.setMessage("确认匹配前请保证定位精度不小于10米,以免数据存在较大误差!此次匹配定位精度:" + accuracy +"m。")
				.setPositiveButton("确认匹配", new AdaptMatchClickListener(this, lat, lon))
				.setNegativeButton("取消", new ManualCancelMatchListener(this));
				dialog = builder.create();	
				break;
			// coordFormat is used directly as the checked index into choose_coord_format.
			case codeNine:
				builder = new AlertDialog.Builder(this);
	    		builder.setTitle("坐标格式")
	    		.setSingleChoiceItems(R.array.choose_coord_format, coordFormat, new CoordFormatListener(this))
	    		.setNegativeButton("取消", new ManualCancelFormatListener(this));
	    		dialog = builder.create();
				break;
		}
		return dialog;
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Rows must be saved before the database is closed on the next line.
		saveRecords();
		database.close();
		stopLocating();
	}
	
	@Override
	protected void onPause()
	{
		// Saving on pause persists the list even if the activity is never destroyed.
		saveRecords();
		stopLocating();
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		resumeLocating();
	}
	
	/**
	 * Creates the location manager and listener, and requests GPS updates only when the provider
	 * is enabled; otherwise it shows the off state. Interval and distance come from the "Location"
	 * preferences, defaulting to 0.
	 */
	private void startLocating()																//开始获取最佳位置
	{
		locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);			//创建一个LocationManager对象
		locationListener = new ManualLocationListener(this);										//创建一个Location监听器
		
		if(!isGpsEnabled())																		//查看gps是否启用
		{
			Toast.makeText(context, "GPS关闭！", Toast.LENGTH_LONG).show();
			gpsStatusText.setText("GPS关闭");
			locationInfoText.setText("");
			locating = false;
		}
		else 																					//开始监听
		{			
			SharedPreferences sharedPreferences = context.getSharedPreferences("Location", Context.MODE_PRIVATE);
			int milliSecond = sharedPreferences.getInt("time", 0);
			// The key "diatance" must match the one written by whatever stores this preference.
			int distance = sharedPreferences.getInt("diatance", 0);
			try
			{
				locationManager.requestLocationUpdates
				(
					LocationManager.GPS_PROVIDER,											//provider名称，如果是GPS则是LocationManager.GPS_PROVIDER
					milliSecond,																		//两次更新间隔
					distance, 																		//两次更新的最小间隔
					locationListener										//更新触发器
				);
			}
			catch(Exception e)
			{
				Log.e("LocationManager.GPS_PROVIDER手动匹配错误", e.toString());
			}
		}
	}
	
	/**
	 * Requests updates again with the listener created in startLocating; onCreate always runs
	 * before onResume, so locationManager is already set. Any exception is logged and shown as GPS
	 * off.
	 */
	private void resumeLocating()																//开始获取最佳位置
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("Location", Context.MODE_PRIVATE);
		int milliSecond = sharedPreferences.getInt("time", 0);
		int distance = sharedPreferences.getInt("diatance", 0);
		
		try
		{
			locationManager.requestLocationUpdates
			(
				LocationManager.GPS_PROVIDER,											//provider名称，如果是GPS则是LocationManager.GPS_PROVIDER
				milliSecond,																		//两次更新间隔
				distance, 																		//两次更新的最小间隔
				locationListener										//更新触发器
			);
			gpsStatusText.setText("定位中......");
		}
		catch(Exception e)
		{
			Log.e("LocationManager.GPS_PROVIDER手动匹配错误", e.toString());
			gpsStatusText.setText("GPS关闭");
		}
		
		locationInfoText.setText("");
		locating = false;
	}
	
	/**
	 * Unregisters locationListener; paired with the requests made in startLocating and
	 * resumeLocating.
	 */
	private void stopLocating()
	{
		locationManager.removeUpdates(locationListener);
		locating = false;
	}
	
	final boolean isGpsEnabled()																//判断GPS是否开启
	{
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
