/*
 * Keeps an editable list of named three-parameter shift sets (dx, dy, dz) for the coordinate
 * system stored under "CoordType". At start it reads that code and the chosen title, opens the
 * database, creates the table if needed and runs loadParams to fill items with the matching rows.
 * Rows are added, changed, removed or cleared in memory only. saveParams deletes this system's
 * rows and writes the list back whenever the screen pauses or is destroyed.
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
 * Screen for the three-parameter sets of one coordinate system. Rows are held in items and written
 * to table ThreeParam in Param.db in onPause and onDestroy. The chosen set's title is kept under "ThreeParam"
 * + coordType.
 */
public class ThreeParamSet extends Activity
{
	TextView addButton, editButton;
	LinearLayout coordSystemLayout, paramLayout;
	TextView coordSystemText, currentParamText;
	ListView listView;
	/**
	 * Row keys are "title", "dx", "dy", "dz" (strings), "img" (drawable id) and "checked" (a
	 * Boolean read by removeChecked).
	 */
	List<Map<String, Object>> items; //显示的条目
	SimpleAdapter adapter;
	String[] mapKeys;
    int[] viewIds;
	/**
	 * Copied into the fields of dialog 2 when it is built, so they must hold the row being edited
	 * before that dialog is created.
	 */
	String titleValue, dxValue, dyValue, dzValue;
	private SQLiteDatabase database = null;
	private final int coordBeijing54 = 1, coordXian80 = 2, coordCgcs2000 = 3, coordCustom = 4; //坐标系
	boolean dirty = false;
	int selectedIndex = 0;
	/**
	 * The Coord column value and the suffix of the preference keys, e.g. code "3" gives
	 * "ThreeParam3".
	 */
	String coordType = "1"; //坐标系类型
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
		
		//显示当前三参数
		SharedPreferences pref = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		currentParam = pref.getString("ThreeParam" + coordType, "无");
		currentParamText.setText(currentParam);
		
		//初始化数据
		Cursor c = database.query("ThreeParam", new String[] { "_id", "Title", "Coord", "Dx", "Dy", "Dz" }, null, null, null, null, null);
		if(c != null && c.moveToFirst())
		{
			do
			{
				final String nowCoordType = c.getString(c.getColumnIndex("Coord"));
				if(coordType.equals(nowCoordType))
				{
					final String title = c.getString(c.getColumnIndex("Title"));
					final String dx = c.getString(c.getColumnIndex("Dx")), dy = c.getString(c.getColumnIndex("Dy")), dz = c.getString(c.getColumnIndex("Dz"));
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("img", R.drawable.navi_target);
					item.put("title", title);
					item.put("dx", dx); item.put("dy", dy); item.put("dz", dz);
					// removeChecked unboxes this flag, so each row needs it set.
					item.put("checked", false);
					items.add(item);
				}
			}
			while(c.moveToNext());
		}
		if(c != null)
			c.close();
		// The adapter is rebuilt on every call and shares items, so edits to items show after
		// notifyDataSetChanged.
		adapter = new ThreeParamListAdapter(this, ThreeParamSet.this, items, R.layout.listitem_three_param, mapKeys, viewIds);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ThreeParamItemClickListener(ThreeParamSet.this));
	}
	
	/**
	 * A title counts as taken if any listed row already has it, including rows not yet saved, or
	 * if it is "无", which stands for "no set" in preferences and dialog 4. Only the "无" case shows
	 * a toast.
	 */
	final boolean isTitleTaken(String title)
	{
		final int count = listView.getCount();
		for(int i = 0; i < count; i++)
		{
			Map<String, Object> item = (Map<String, Object>) listView.getItemAtPosition(i);
			if(item.get("title").equals(title))
				return true;
		}
		if(title.equals("无"))
		{
			Toast.makeText(ThreeParamSet.this, "参数名不允许命名为\"无\"！", Toast.LENGTH_SHORT).show();
			return true;
		}
		else
			return false;
	}
	
	final void clearItems() //清空列表
	{
		// Keeps removing index 0 and asking the list view for its new count until it reports no
		// rows.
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
		// The DELETE is issued once per row of the whole table; the first pass clears every row of
		// the given type and the rest delete nothing. An empty table issues no DELETE.
		Cursor c = database.query("ThreeParam", new String[] { "_id", "Title", "Coord", "Dx", "Dy", "Dz" }, null, null, null, null, null);
		if(c != null && c.moveToFirst())
		{
			do
			{
				database.execSQL("DELETE FROM ThreeParam WHERE Coord=?", new Object[] { type });
			}
			while(c.moveToNext());
		}
		if(c != null)
			c.close();
	}
	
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
					// The title key goes back to "无" and the DX, DY and DZ keys to the string
					// "null", e.g. "ThreeParam2DY" for code 2.
					editor.putString("ThreeParam" + coordType, "无");
					editor.putString("ThreeParam" + coordType + "DX", "null");
					editor.putString("ThreeParam" + coordType + "DY", "null");
					editor.putString("ThreeParam" + coordType + "DZ", "null");
					editor.commit();
					currentParam = "无";
					currentParamText.setText(currentParam);
				}
				items.remove(i);
				adapter.notifyDataSetChanged();
				count = listView.getCount();
				// Restarting at 0 after each removal keeps rows that shifted down from being
				// skipped. Example: rows 0 and 1 both checked: row 0 goes, the old row 1 is now at
				// 0 and the fresh pass removes it too.
				i = -1; //重头再来一遍
				noCheck = false;
			}
		}
		if(noCheck)
			Toast.makeText(ThreeParamSet.this, "未选中条目", Toast.LENGTH_SHORT).show();
	}
	
	//保存参数
	final void saveParams()
	{
		//添加前先删除该坐标系的旧数据
		deleteCoord(coordType);
		
		//保存数据
		int count = listView.getCount();
		// The same ContentValues is filled again for every row; each key is overwritten, so no
		// value carries over. _id is left out and SQLite assigns it.
		ContentValues cv = new ContentValues();
		for(int i = 0; i < count; i++)
		{
			Map<String, Object> item = (Map<String, Object>) listView.getItemAtPosition(i);
			cv.put("Title", (String) item.get("title"));
			cv.put("Coord", coordType); //此处是显示在界面上的[索引]
			cv.put("Dx", (String) item.get("dx"));
			cv.put("Dy", (String) item.get("dy"));
			cv.put("Dz", (String) item.get("dz"));
			database.insert("ThreeParam", null, cv);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_param_set);
		// Unlike the seven-parameter screen, the shared layout's title text is not set here.
		addButton = (TextView) findViewById(R.id.param_set_add);
		addButton.setOnClickListener(new ThreeParamShowDialog1Listener(ThreeParamSet.this));
		editButton = (TextView) findViewById(R.id.param_set_edit);
		editButton.setOnClickListener(new ThreeParamComputeListener(ThreeParamSet.this));

		//初始化坐标系和当前参数
		coordSystemLayout = (LinearLayout) findViewById(R.id.coord_param_box);
		coordSystemLayout.setOnClickListener(new ThreeParamShowDialog3Listener(ThreeParamSet.this));
		coordSystemText = (TextView) findViewById(R.id.coord_param_text);
		paramLayout = (LinearLayout) findViewById(R.id.current_param_box);
		paramLayout.setOnClickListener(new ThreeParamToggleDialogListener(ThreeParamSet.this));
		currentParamText = (TextView) findViewById(R.id.current_param_text);
		
		//初始化列表
		listView = (ListView) findViewById(R.id.list);
		// Each key fills the view id at the same position in viewIds, so both arrays must change
		// together.
		mapKeys = new String[] { "title", "dx", "dy", "dz", "img" };
        viewIds = new int[] { R.id.listitem_param_title, R.id.listitem_param_dx, R.id.listitem_param_dy, R.id.listitem_param_dz, R.id.listitem_param_img };
		items = new ArrayList<Map<String, Object>>();
		
		//读取记录
		SharedPreferences pref = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		coordType = pref.getString("CoordType", "1"); //获取坐标系类型
		currentParam = pref.getString("ThreeParam" + coordType, "无"); //获取当前三参数
		
		database = openOrCreateDatabase("Param.db", MODE_PRIVATE, null);
		// The table is created on the first run only; afterwards CREATE TABLE throws and the catch
		// path loads the list instead.
		try
		{
			database.execSQL("CREATE TABLE ThreeParam (_id INTEGER PRIMARY KEY,Title TEXT,Coord TEXT,Dx TEXT,Dy TEXT,Dz TEXT)");
			loadParams(); //读参数
		}
		catch(Exception ex) //已创建表，直接读取
		{
			loadParams(); //读参数
		}
	}
	
	@Override
	public Dialog onCreateDialog(int id)
	{
		LayoutInflater factory = LayoutInflater.from(this);
		
		switch(id)
		{
		// Ids 1 and 2 inflate the same form; only 2 prefills it from titleValue to dzValue, and
		// only 1 is non-cancelable with a cancel button.
		case 1: //新增
			{
				View editView = factory.inflate(R.layout.dialog_param_three_edit, null);
				final EditText titleEd = (EditText) editView.findViewById(R.id.dialog_param_title);
				final EditText dxEd = (EditText) editView.findViewById(R.id.dialog_param_dx);
				final EditText dyEd = (EditText) editView.findViewById(R.id.dialog_param_dy);
				final EditText dzEd = (EditText) editView.findViewById(R.id.dialog_param_dz);
				
				AlertDialog.Builder addBuilder = new AlertDialog.Builder(ThreeParamSet.this);
				addBuilder.setTitle("新增三参数").setCancelable(false).setView(editView)
				.setPositiveButton("确定", new ThreeParamAddListener(ThreeParamSet.this, titleEd, dxEd, dyEd, dzEd))
				.setNegativeButton("取消", new ThreeParamAddCancelListener(ThreeParamSet.this));
				return addBuilder.create();
			}
		case 2: //编辑
			{
				View editView = factory.inflate(R.layout.dialog_param_three_edit, null);
				final EditText titleEd = (EditText) editView.findViewById(R.id.dialog_param_title);
				final EditText dxEd = (EditText) editView.findViewById(R.id.dialog_param_dx);
				final EditText dyEd = (EditText) editView.findViewById(R.id.dialog_param_dy);
				final EditText dzEd = (EditText) editView.findViewById(R.id.dialog_param_dz);
				titleEd.setText(titleValue);
				dxEd.setText(dxValue);
				dyEd.setText(dyValue);
				dzEd.setText(dzValue);
				
				AlertDialog.Builder editBuilder = new AlertDialog.Builder(ThreeParamSet.this);
				editBuilder.setTitle("修改");
				editBuilder.setView(editView).setPositiveButton("确定", new ThreeParamEditListener(ThreeParamSet.this, titleEd, dxEd, dyEd, dzEd));
				return editBuilder.create();
			}
		case 3: //坐标系选择对话框
			{
				AlertDialog.Builder choiceBuilder = new AlertDialog.Builder(ThreeParamSet.this);
				// The number coordType parses to is the preselected position in
				// R.array.coord_type.
				choiceBuilder.setTitle("坐标系统").setSingleChoiceItems(R.array.coord_type, Integer.valueOf(coordType), new ThreeParamChoiceListener(ThreeParamSet.this))
				.setNegativeButton("取消", new ThreeParamChoiceCancelListener(ThreeParamSet.this));
				return choiceBuilder.create();
			}
		case 4: //当前参数选择对话框
			{
				int checkedItem = 0;
				int count = listView.getCount();
				// One slot more than the rows, because slot 0 is "无"; checkedItem points at the
				// title equal to currentParam, or stays 0 if none matches.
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
				AlertDialog.Builder selectBuilder = new AlertDialog.Builder(ThreeParamSet.this);
				selectBuilder.setTitle("选中参数").setSingleChoiceItems(names, checkedItem, new ThreeParamSelectListener(ThreeParamSet.this, names))
				.setNegativeButton("取消", new ThreeParamSelectCancelListener(ThreeParamSet.this));
				return selectBuilder.create();
			}
		}
		return null;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Pausing writes the list back, so edits are stored even if the activity is never
		// destroyed.
		saveParams();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// Saving runs first because it needs the database that close then releases.
		saveParams(); //保存编辑的内容
		database.close(); //关闭数据库
	}
}
