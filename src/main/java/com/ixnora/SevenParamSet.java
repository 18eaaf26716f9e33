/*
 * Keeps an editable list of named Bursa seven-parameter sets (dx, dy, dz, rx, ry, rz, m) for the
 * coordinate system whose code is read from the "CoordType" preference. onCreate reads that code
 * and the current set's title, then opens the database and makes sure the table exists. It then
 * calls loadParams, which puts the rows whose Coord matches into items and binds them to the list.
 * Edits change only items in memory, through removeChecked, clearItems and the dialogs built in
 * onCreateDialog for ids 1 to 4. saveParams then replaces every stored row of this coordinate
 * system with what the list holds.
 */
package com.ixnora;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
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

/**
 * Screen for the seven-parameter sets of one coordinate system. The rows live in items while the
 * screen is open and are written to table SevenParam in Param.db in onPause and onDestroy. The chosen set's
 * title is kept in preferences under "SevenParam" + coordType.
 */
public class SevenParamSet extends Activity
{
	TextView titleText, addButton, editButton;
	LinearLayout coordSystemLayout, paramLayout;
	TextView coordSystemText, currentParamText;
	ListView listView;
	/**
	 * Each row maps "title" and "dx" to "m" to strings, "img" to a drawable id, and "checked" to a
	 * Boolean that removeChecked casts and reads.
	 */
	List<Map<String, Object>> items; //显示的条目
	SimpleAdapter adapter;
	String[] mapKeys;
    int[] viewIds;
	/**
	 * The edit dialog (id 2) copies these into its fields when it is built, so they must be set
	 * before that dialog is created.
	 */
	String titleValue, dxValue, dyValue, dzValue, rxValue, ryValue, rzValue, scaleValue;
	private SQLiteDatabase database = null;
	/**
	 * Codes that loadParams compares with the parsed coordType; code 0 has its own case there,
	 * labelled WGS-84.
	 */
	private final int coordBeijing54 = 1, coordXian80 = 2, coordCgcs2000 = 3, coordCustom = 4; //坐标系
	boolean dirty = false;
	int selectedIndex = 0;
	/**
	 * Held as a string because it is stored in the Coord column and appended to preference keys,
	 * e.g. "1" gives the key "SevenParam1".
	 */
	String coordType = "1"; //坐标系类型
	/**
	 * Title of the selected set, or "无" when none is selected; removeChecked and dialog 4 compare
	 * list titles against it.
	 */
	String currentParam; //当前参数
	boolean editing = false;
	
	//读取参数
	final void loadParams()
	{
		//显示坐标系
		switch(Integer.valueOf(coordType))
		{
		case 0:
			coordSystemText.setText("WGS-84");
			break;
		case coordBeijing54:
			coordSystemText.setText("北京54");
			break;
		case coordXian80:
			coordSystemText.setText("西安80");
			break;
		case coordCgcs2000:
			coordSystemText.setText("国家2000");
			break;
		case coordCustom:
			coordSystemText.setText("自定义");
			break;
		}
		
		//显示当前布尔莎参数
		SharedPreferences pref = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		currentParam = pref.getString("SevenParam" + coordType, "无");
		currentParamText.setText(currentParam);
		
		//初始化数据
		Cursor c = database.query("SevenParam", new String[] {"_id", "Title", "Coord", "dx", "dy", "dz", "rx", "ry", "rz", "m"}, null, null, null, null, null);
		if(c != null && c.moveToFirst())
		{
			do
			{
				final String nowCoordType = c.getString(c.getColumnIndex("Coord"));
				if(coordType.equals(nowCoordType))
				{
					final String title = c.getString(c.getColumnIndex("Title"));
					final String dx = c.getString(c.getColumnIndex("dx")), dy = c.getString(c.getColumnIndex("dy")), dz = c.getString(c.getColumnIndex("dz"));
					final String rx = c.getString(c.getColumnIndex("rx")), ry = c.getString(c.getColumnIndex("ry")), rz = c.getString(c.getColumnIndex("rz"));
					final String m = c.getString(c.getColumnIndex("m"));
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("img", R.drawable.navi_target);
					item.put("title", title);
					item.put("dx", dx); item.put("dy", dy); item.put("dz", dz);
					item.put("rx", rx); item.put("ry", ry); item.put("rz", rz);
					item.put("m", m);
					// Each loaded row starts unchecked, and every row needs this key because
					// removeChecked unboxes it without a null check.
					item.put("checked", false);
					items.add(item);
				}
			}
			while(c.moveToNext());
		}
		if(c != null)
			c.close();
		// A new adapter is bound to items on each call, so later changes to items need only
		// notifyDataSetChanged to show.
		adapter = new SevenParamListAdapter(this, SevenParamSet.this, items, R.layout.listitem_seven_param, mapKeys, viewIds);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SevenParamItemClickListener(SevenParamSet.this));
	}
	
	/**
	 * Returns true when the title matches a row already in the list or equals "无"; only the "无"
	 * case shows a toast. "无" is refused because it marks "no set selected" in the preferences and
	 * is entry 0 of dialog 4.
	 */
	final boolean isTitleTaken(String title)
	{
		final int count = listView.getCount();
		for(int i = 0; i < count; i++)
		{
			Map<String, Object> item = (Map<String, Object>) listView.getItemAtPosition(i);
			// The check runs against the list, not the database, so rows added since the last save
			// count as taken.
			if(item.get("title").equals(title))
				return true;
		}
		if(title.equals("无"))
		{
			Toast.makeText(SevenParamSet.this, "参数名不允许命名为\"无\"！", Toast.LENGTH_SHORT).show();
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Removes the head row and, after notifyDataSetChanged, reads the count again from the list
	 * view, stopping when it reports zero; on an empty list the loop never runs.
	 */
	final void clearItems() //清空列表
	{
		int count = listView.getCount();
		while(count > 0)
		{
			Map<String, Object> item = (Map<String, Object>) listView.getItemAtPosition(0);
			items.remove(0);
			adapter.notifyDataSetChanged();
			count = listView.getCount();
		}
	}
	
	//删除数据库冗余项(再次添加)
	private void deleteCoord(String type)
	{
		// The same DELETE runs once for each row in the whole table. The first run removes every
		// row whose Coord equals type, and later runs find none. On an empty table no DELETE is
		// issued, and there is nothing to remove.
		Cursor c = database.query("SevenParam", new String[] {"_id", "Title", "Coord", "dx", "dy", "dz", "rx", "ry", "rz", "m"}, null, null, null, null, null);
		if(c != null && c.moveToFirst())
		{
			do
			{
				database.execSQL("DELETE FROM SevenParam WHERE Coord=?", new Object[] { type });
			}
			while(c.moveToNext());
		}
		if(c != null)
			c.close();
	}
	
	/**
	 * Removes every checked row. If a removed row is the current set, the title preference for
	 * this coordinate system is set to "无" and its seven value keys to the string "null" before
	 * the row goes.
	 */
	final void removeChecked()
	{
		boolean noCheck = true;
		int count = listView.getCount();
		for(int i = 0; i < count; i++)
		{
			Map<String, Object> item = (Map<String, Object>) listView.getItemAtPosition(i);
			boolean checked = (Boolean) item.get("checked");
			if(checked)
			{
				if(item.get("title").equals(currentParam)) //检查是否删除了当前参数
				{
					SharedPreferences pref = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("SevenParam" + coordType, "无");
					editor.putString("SevenParam" + coordType + "DX", "null");
					editor.putString("SevenParam" + coordType + "DY", "null");
					editor.putString("SevenParam" + coordType + "DZ", "null");
					editor.putString("SevenParam" + coordType + "RX", "null");
					editor.putString("SevenParam" + coordType + "RY", "null");
					editor.putString("SevenParam" + coordType + "RZ", "null");
					editor.putString("SevenParam" + coordType + "M", "null");
					editor.commit();
					currentParam = "无";
					currentParamText.setText(currentParam);
				}
				items.remove(i);
				adapter.notifyDataSetChanged();
				count = listView.getCount();
				// Setting i to -1 makes the loop restart at 0, because a removal shifts the later
				// rows down. Example: four rows with rows 1 and 3 checked. Row 1 goes and the
				// count becomes 3; the restart finds the old row 3 at index 2 and removes it; a
				// full pass over the two left finds nothing and ends.
				i = -1; //重头再来一遍
				noCheck = false;
			}
		}
		// noCheck is still true only when no pass found a checked row.
		if(noCheck)
			Toast.makeText(SevenParamSet.this, "未选中条目", Toast.LENGTH_SHORT).show();
	}
	
	//保存参数
	final void saveParams()
	{
		//添加前先删除该坐标系的旧数据
		deleteCoord(coordType);
		
		//保存数据
		int count = listView.getCount();
		// One ContentValues serves every row; all keys are overwritten on each pass, so each
		// insert carries only the current row. _id is never put, so SQLite assigns a new one for
		// each insert.
		ContentValues cv = new ContentValues();
		for(int i = 0; i < count; i++)
		{
			// Rows come from the list view's adapter, so the stored order follows the displayed
			// order.
			Map<String, Object> item = (Map<String, Object>) listView.getItemAtPosition(i);
			cv.put("Title", (String) item.get("title"));
			cv.put("Coord", coordType); //此处是显示在界面上的[索引]
			cv.put("dx", (String) item.get("dx"));
			cv.put("dy", (String) item.get("dy"));
			cv.put("dz", (String) item.get("dz"));
			cv.put("rx", (String) item.get("rx"));
			cv.put("ry", (String) item.get("ry"));
			cv.put("rz", (String) item.get("rz"));
			cv.put("m", (String) item.get("m"));
			database.insert("SevenParam", null, cv);
		}
	}

	/**
	 * Order matters here: coordType and currentParam are read and items is created before
	 * loadParams, which filters by coordType and appends to items.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		//初始化标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_param_set);
		titleText = (TextView) findViewById(R.id.param_set_title);
		titleText.setText("七参数设置");
		addButton = (TextView) findViewById(R.id.param_set_add);
		addButton.setOnClickListener(new SevenParamDialogOpenListener(SevenParamSet.this));
		editButton = (TextView) findViewById(R.id.param_set_edit);
		editButton.setOnClickListener(new SevenParamRefreshListener(SevenParamSet.this));

		//初始化坐标系和当前参数
		coordSystemLayout = (LinearLayout) findViewById(R.id.coord_param_box);
		coordSystemLayout.setOnClickListener(new SevenParamSecondDialogListener(SevenParamSet.this));
		coordSystemText = (TextView) findViewById(R.id.coord_param_text);
		paramLayout = (LinearLayout) findViewById(R.id.current_param_box);
		paramLayout.setOnClickListener(new SevenParamDialogToggleListener(SevenParamSet.this));
		currentParamText = (TextView) findViewById(R.id.current_param_text);
		
		//初始化列表
		listView = (ListView) findViewById(R.id.list);
		// mapKeys and viewIds pair by position, so "title" fills listitem_param_title and "img"
		// fills listitem_param_img; both arrays must keep the same length and order.
		mapKeys = new String[] { "title", "dx", "dy", "dz", "rx", "ry", "rz", "m", "img" };
        viewIds = new int[] { R.id.listitem_param_title, R.id.listitem_param_dx, R.id.listitem_param_dy, R.id.listitem_param_dz,
        		R.id.listitem_seven_param_rx, R.id.listitem_seven_param_ry, R.id.listitem_seven_param_rz, R.id.listitem_seven_param_m,
        		R.id.listitem_param_img };
		items = new ArrayList<Map<String, Object>>();
		
		//读取记录
		SharedPreferences pref = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		coordType = pref.getString("CoordType", "1"); //获取坐标系类型
		currentParam = pref.getString("SevenParam" + coordType, "无"); //获取当前布尔莎参数
		
		//初始化数据库(若已存在则不再创建)
		database = openOrCreateDatabase("Param.db", MODE_PRIVATE, null);
		// CREATE TABLE throws once the table exists, so after the first run the catch path is the
		// usual one; both paths load the list.
		try //(首次运行)创建表
		{
			database.execSQL("CREATE TABLE SevenParam (_id INTEGER PRIMARY KEY,Title TEXT,Coord TEXT,dx TEXT,dy TEXT,dz TEXT,rx TEXT,ry TEXT,rz TEXT,m TEXT)");
			loadParams(); //读参数
		}
		catch(Exception ex) //已创建表，直接读取
		{
			loadParams(); //读参数
		}
	}
	
	/**
	 * Returns the dialog for a showDialog id: 1 adds a set, 2 edits one, 3 picks the coordinate
	 * system and 4 picks the current set; any other id gives null.
	 */
	@Override
	public Dialog onCreateDialog(int id)
	{
		LayoutInflater factory = LayoutInflater.from(this);
		
		switch(id)
		{
		case 1: //新增
			{
				View editView = factory.inflate(R.layout.dialog_param_edit, null);
				final EditText titleEd = (EditText) editView.findViewById(R.id.dialog_param_title);
				final EditText dxEd = (EditText) editView.findViewById(R.id.dialog_param_dx);
				final EditText dyEd = (EditText) editView.findViewById(R.id.dialog_param_dy);
				final EditText dzEd = (EditText) editView.findViewById(R.id.dialog_param_dz);
				final EditText rxEd = (EditText) editView.findViewById(R.id.dialog_param_rx);
				final EditText ryEd = (EditText) editView.findViewById(R.id.dialog_param_ry);
				final EditText rzEd = (EditText) editView.findViewById(R.id.dialog_param_rz);
				final EditText mEd = (EditText) editView.findViewById(R.id.dialog_param_m);
				
				AlertDialog.Builder addBuilder = new AlertDialog.Builder(SevenParamSet.this);
				addBuilder.setTitle("新增布尔莎七参数").setCancelable(false).setView(editView)
				.setPositiveButton("确定", new SevenParamAddListener(SevenParamSet.this, titleEd, dxEd, dyEd, dzEd, rxEd, ryEd, rzEd, mEd))
				.setNegativeButton("取消", new SevenParamAddCancelListener(SevenParamSet.this));
				return addBuilder.create();
			}
		case 2: //编辑
			{
				View editView = factory.inflate(R.layout.dialog_param_edit, null);
				final EditText titleEd = (EditText) editView.findViewById(R.id.dialog_param_title);
				final EditText dxEd = (EditText) editView.findViewById(R.id.dialog_param_dx);
				final EditText dyEd = (EditText) editView.findViewById(R.id.dialog_param_dy);
				final EditText dzEd = (EditText) editView.findViewById(R.id.dialog_param_dz);
				final EditText rxEd = (EditText) editView.findViewById(R.id.dialog_param_rx);
				final EditText ryEd = (EditText) editView.findViewById(R.id.dialog_param_ry);
				final EditText rzEd = (EditText) editView.findViewById(R.id.dialog_param_rz);
				final EditText mEd = (EditText) editView.findViewById(R.id.dialog_param_m);
				titleEd.setText(titleValue);
				dxEd.setText(dxValue);
				dyEd.setText(dyValue);
				dzEd.setText(dzValue);
				rxEd.setText(rxValue);
				ryEd.setText(ryValue);
				rzEd.setText(rzValue);
				mEd.setText(scaleValue);
				
				AlertDialog.Builder editBuilder = new AlertDialog.Builder(SevenParamSet.this);
				editBuilder.setTitle("修改");
				editBuilder.setView(editView).setPositiveButton("确定", new SevenParamEditListener(SevenParamSet.this, titleEd, dxEd, dyEd, dzEd, rxEd, ryEd, rzEd, mEd));
				return editBuilder.create();
			}
		case 3: //坐标系选择对话框
			{
				AlertDialog.Builder typeBuilder = new AlertDialog.Builder(SevenParamSet.this);
				// The preselected position is the number coordType parses to, so a position in
				// R.array.coord_type is taken as the coordinate code.
				typeBuilder.setTitle("坐标系统").setSingleChoiceItems(R.array.coord_type, Integer.valueOf(coordType), new SevenParamIndexSelectListener(SevenParamSet.this))
				.setNegativeButton("取消", new SevenParamCancelListener(SevenParamSet.this));
				return typeBuilder.create();
			}
		case 4: //当前参数选择对话框
			{
				// Entry 0 is always "无", and list titles follow at position i + 1. Example: titles
				// "A" and "B" with currentParam "B" give names {"无", "A", "B"} and checkedItem 2;
				// with no match, checkedItem stays 0.
				int checkedItem = 0;
				int count = listView.getCount();
				String[] names = new String[count + 1];
				names[0] = "无";
				for(int i = 0; i < count; i++)
				{
					Map<String, Object> item = (Map<String, Object>) listView.getItemAtPosition(i);
					names[i + 1] = (String) item.get("title");
					if(currentParam.equals(names[i + 1]))
					{
						checkedItem = i + 1;
					}
				}
				AlertDialog.Builder selectBuilder = new AlertDialog.Builder(SevenParamSet.this);
				selectBuilder.setTitle("选中参数").setSingleChoiceItems(names, checkedItem, new SevenParamSelectListener(SevenParamSet.this, names))
				.setNegativeButton("取消", new SevenParamDismissListener(SevenParamSet.this));
				return selectBuilder.create();
			}
		}
		return null;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Saving here keeps edits in the database when the screen is left but not destroyed.
		saveParams();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// This save must come before close, since saveParams queries and writes the open database.
		saveParams(); //保存编辑的内容
		database.close(); //关闭数据库
	}
}
