/*
 * Lets the user keep named four-parameter sets (title, X0, Y0, R, K) for each coordinate type and
 * pick one set as current. The sets live in the SQLite table FourParam, one row per set, tagged
 * with the coordinate type in the Coord column. The chosen coordinate type and the current set for
 * each type live in shared preferences. onCreate reads the preferences, opens the database and
 * fills the list through reloadList; listeners then edit the in-memory list and open the dialogs
 * built in onCreateDialog. saveAll writes that list back over the current type's rows on pause and
 * on destroy.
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

public class FourParamSet extends Activity {
	TextView					titleView, addButton, clearButton;
	LinearLayout				coordRow, paramRow;
	TextView					coordTypeView, currentParamView;
	/**
	 * coordType holds a digit string, "1" by default; it is parsed as the choice index, appended
	 * to preference keys and stored as the Coord column value, so all three must agree.
	 */
	String						coordType			= "1", currentParam;
	ListView					listView;
	/**
	 * Backing list of the adapter; each map carries title, x0, y0, r, k, img and checked, and
	 * every change must be followed by notifyDataSetChanged so listView's count matches it.
	 */
	List<Map<String, Object>>	items;
	SimpleAdapter				adapter;
	/**
	 * itemKeys and itemViewIds pair by position: the value under itemKeys[i] is bound to the view
	 * itemViewIds[i].
	 */
	String[]					itemKeys;
	int[]						itemViewIds;
	private SQLiteDatabase		database			= null;
	final private int			dialogAdd			= 1;
	final private int			dialogEdit			= 2;
	final private int			dialogCoord			= 3, dialogParam = 4;
	boolean						dirty				= false;
	int							selectedIndex		= 0;
	boolean						ready				= false;
	/**
	 * Values shown when the edit dialog is built; they must be set before dialogEdit is first
	 * created.
	 */
	String						title, x0, y0, r, k;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fourparam);

		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText("四参数设置");
		addButton = (TextView) findViewById(R.id.tvAdd);
		addButton.setOnClickListener(new ShowParamDialogListener(this));
		clearButton = (TextView) findViewById(R.id.tvClear);
		clearButton.setOnClickListener(new FourParamRefreshListener(this));
		coordRow = (LinearLayout) findViewById(R.id.lytRowCoord);
		coordRow.setOnClickListener(new FourParamDialogListener(this));
		coordTypeView = (TextView) findViewById(R.id.tvCoord);
		paramRow = (LinearLayout) findViewById(R.id.lytRowPara);
		paramRow.setOnClickListener(new FourParamToggleDialogListener(this));
		currentParamView = (TextView) findViewById(R.id.tvCurrentPara);
		listView = (ListView) findViewById(R.id.lvFourPara);
		itemKeys = new String[] {"title", "x0", "y0", "r", "k", "img"};
		itemViewIds = new int[] {R.id.tvCardTitle, R.id.tvX0, R.id.tvY0, R.id.tvR, R.id.tvK, R.id.imgSelChk};
		items = new ArrayList<Map<String, Object>>();

		// The file name packageName + "_preferences" is the one the default shared preferences
		// use.
		SharedPreferences sp = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		// 读取保存的坐标类型
		coordType = sp.getString("CoordType", "1");
		// 读取当前坐标系下选中的参数
		currentParam = sp.getString("FourParam" + coordType, "无");
		// 数据库初始化
		database = openOrCreateDatabase("Param.db", MODE_PRIVATE, null);
		try {
			// Without IF NOT EXISTS this throws once the table exists; the catch then only
			// reloads, so both paths fill the list.
			database.execSQL("CREATE TABLE FourParam (_id INTEGER PRIMARY KEY"
				+ ",Title TEXT,Coord TEXT,X0 TEXT,Y0 TEXT,R TEXT,K TEXT)");
			reloadList();
		} catch (Exception e) {
			// 数据表存在
			reloadList();
		}
	}

	@Override
	public Dialog onCreateDialog(int id) {
		View layout;
		EditText etTitle, etX0, etY0, etR, etK;
		AlertDialog dialog = null;
		AlertDialog.Builder builder;
		LayoutInflater inflater = LayoutInflater.from(this);
		switch (id) {
		case dialogAdd:
			layout = inflater.inflate(R.layout.dialog_fourpara, null);
			etTitle = (EditText) layout.findViewById(R.id.etDescr);
			etX0 = (EditText) layout.findViewById(R.id.etX0);
			etY0 = (EditText) layout.findViewById(R.id.etY0);
			etR = (EditText) layout.findViewById(R.id.etR);
			etK = (EditText) layout.findViewById(R.id.etK);
			builder = new AlertDialog.Builder(this);
			builder.setTitle("新增四参数").setCancelable(false).setView(layout)
				.setPositiveButton("确定", new FourParamAddListener(this, etTitle, etX0, etY0, etR, etK))
				.setNegativeButton("取消", new FourParamCancelListener(this));
			dialog = builder.create();
			break;
		case dialogEdit:
			layout = inflater.inflate(R.layout.dialog_fourpara, null);
			etTitle = (EditText) layout.findViewById(R.id.etDescr);
			etX0 = (EditText) layout.findViewById(R.id.etX0);
			etY0 = (EditText) layout.findViewById(R.id.etY0);
			etR = (EditText) layout.findViewById(R.id.etR);
			etK = (EditText) layout.findViewById(R.id.etK);
			etTitle.setText(title);
			etX0.setText(x0);
			etY0.setText(y0);
			etR.setText(r);
			etK.setText(k);
			builder = new AlertDialog.Builder(this);
			builder.setTitle("修改").setView(layout).setPositiveButton("确定", new FourParamEditListener(this, etTitle, etX0, etY0, etR, etK));
			dialog = builder.create();
			break;
		case dialogCoord:
			builder = new AlertDialog.Builder(this);
			// The parsed coordType is the preselected row, so "1" checks the second entry of
			// spinner_coordtype.
			builder.setTitle("坐标系统").setSingleChoiceItems(R.array.spinner_coordtype, Integer.valueOf(coordType),
					new ParamChoiceListener(this)).setNegativeButton("取消", new EmptyParamDialogListener(this));
			dialog = builder.create();
			break;
		case dialogParam:
			// Slot 0 is "无" (none) and list titles follow; with three items and currentParam equal
			// to the second title, options has four entries and select ends as 2.
			String[] options = new String[listView.getCount() + 1];
			options[0] = "无";
			int select = 0;
			for (int i = 0; i < listView.getCount(); i++) {
				@SuppressWarnings("unchecked")
				Map<String, Object> item = (Map<String, Object>) listView.getItemAtPosition(i);
				options[i + 1] = (String) item.get("title");
				if (currentParam.equals(options[i + 1]))
					select = i + 1;
			}
			builder = new AlertDialog.Builder(this);
			builder.setTitle("选中参数").setSingleChoiceItems(options, select, new ParamSelectListener(this, options))
				.setNegativeButton("取消", new EmptyParamClickListener(this));
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	//--------------------------------------------------------------------------
	// 功能：重新加载四参数列表
	//--------------------------------------------------------------------------
	final void reloadList() {
		Cursor cursor;
		// 更新坐标系名称
		switch (Integer.valueOf(coordType)) {
		case 0:
			coordTypeView.setText("WGS-84");
			break;
		case 1:
			coordTypeView.setText("北京54");
			break;
		case 2:
			coordTypeView.setText("西安80");
			break;
		case 3:
			coordTypeView.setText("国家2000");
			break;
		case 4:
			coordTypeView.setText("自定义");
			break;
		}

		SharedPreferences sp = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		// Re-read on each reload because the current set is stored per coordinate type, which may
		// have just changed.
		currentParam = sp.getString("FourParam" + coordType, "无");
		currentParamView.setText(currentParam);
		// 查询数据库并加入列表
		cursor = database.query("FourParam", new String[] { "_id", "Title", "Coord", "X0", "Y0", "R", "K" }, null, null, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				String query = cursor.getString(cursor.getColumnIndex("Coord"));
				if (coordType.equals(query)) {
					String title = cursor.getString(cursor.getColumnIndex("Title"));
					String x0 = cursor.getString(cursor.getColumnIndex("X0"));
					String y0 = cursor.getString(cursor.getColumnIndex("Y0"));
					String r = cursor.getString(cursor.getColumnIndex("R"));
					String k = cursor.getString(cursor.getColumnIndex("K"));
					Map<String, Object> item = new HashMap<String, Object>();
					// Every loaded item starts unchecked with the passive selection icon.
					item.put("img", R.drawable.ewin_icon_passive_selection);
					item.put("title", title);
					item.put("x0", x0);
					item.put("y0", y0);
					item.put("r", r);
					item.put("k", k);
					item.put("checked", false);
					// Rows are appended to whatever items already holds.
					items.add(item);
				}
			} while (cursor.moveToNext());
		}

		if (cursor != null)
			cursor.close();

		// A fresh adapter is bound on each reload, over the same items list.
		adapter = new CheckableItemAdapter(this, this, items, R.layout.item_fourpara, itemKeys, itemViewIds);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	//--------------------------------------------------------------------------
	// 功能：查询列表中是否包含指定Title
	//--------------------------------------------------------------------------
	final boolean containsTitle(String str) {
		// Linear scan with case-sensitive equals on each item's title; an empty list gives false.
		boolean result = false;
		int count = listView.getCount();
		for (int i = 0; i < count; i++) {
			@SuppressWarnings("unchecked")
			Map<String, Object> item = (Map<String, Object>) listView.getItemAtPosition(i);
			if (item.get("title").equals(str)) {
				result = true;
				break;
			}
		}
		return result;
	}

	//--------------------------------------------------------------------------
	// 功能：清空列表
	//--------------------------------------------------------------------------
	final void clearList() {
		// Removes the head repeatedly, notifying after each removal so listView.getCount reflects
		// items and the loop ends at zero; the database changes only when saveAll runs.
		int count = listView.getCount();
		while (count > 0) {
			Map<?, ?> item = (Map<?, ?>) listView.getItemAtPosition(0);
			items.remove(0);
			adapter.notifyDataSetChanged();
			count = listView.getCount();
		}
	}

	//--------------------------------------------------------------------------
	// 功能：删除列表中勾选项
	//--------------------------------------------------------------------------
	final void deleteChecked() {
		// After a removal i is set to -1 so the scan restarts at 0 with the new count, because
		// indices shift; with A(checked), B, C(checked), A goes first, then a rescan removes C,
		// then a last pass over B ends the loop.
		int count = listView.getCount();
		boolean empty = true;
		for (int i = 0; i < count; i++) {
			@SuppressWarnings("unchecked")
			Map<String, Object> item = (Map<String, Object>) listView.getItemAtPosition(i);
			boolean check = (Boolean) item.get("checked");
			if (check) {
				String param = (String) item.get("title");
				// Deleting the current set also resets the stored selection to "无" and its four
				// values to the text "null", both in preferences and on screen.
				if (param.equals(currentParam)) {
					SharedPreferences sp = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("FourParam" + coordType, "无");
					editor.putString("FourParam" + coordType + "X0", "null");
					editor.putString("FourParam" + coordType + "Y0", "null");
					editor.putString("FourParam" + coordType + "R", "null");
					editor.putString("FourParam" + coordType + "K", "null");
					editor.commit();
					currentParam = "无";
					currentParamView.setText(currentParam);
				}
				items.remove(i);
				adapter.notifyDataSetChanged();
				i = -1;
				count = listView.getCount();
				empty = false;
			}
		}
		// empty stays true only when nothing was removed, and then the user is told that no item
		// was checked.
		if (empty) {
			Toast toast = Toast.makeText(this, "未选中条目", Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	//--------------------------------------------------------------------------
	// 功能：删除指定坐标系的四参数
	//--------------------------------------------------------------------------
	private void deleteByCoord(String coord) {
		Cursor cursor;
		String[] searchList = new String[] { "_id", "Title", "Coord", "X0", "Y0", "R" };
		cursor = database.query("FourParam", searchList, null, null, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				// 删除
				database.execSQL("DELETE FROM FourParam WHERE Coord=?", new Object[] { coord });
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
	}

	//--------------------------------------------------------------------------
	// 功能：保存所有条目到数据库
	//--------------------------------------------------------------------------
	final void saveAll() {
		int count;
		deleteByCoord(coordType);
		count = listView.getCount();
		// One ContentValues is reused; each put overwrites the same seven keys, so each insert
		// carries only the current item's values.
		ContentValues value = new ContentValues();
		for (int i = 0; i < count; i++) {
			@SuppressWarnings("unchecked")
			Map<String, Object> item = (Map<String, Object>) listView.getItemAtPosition(i);
			value.put("Title", (String) item.get("title"));
			value.put("Coord", coordType);
			value.put("X0", (String) item.get("x0"));
			value.put("Y0", (String) item.get("y0"));
			value.put("R", (String) item.get("r"));
			value.put("K", (String) item.get("k"));
			database.insert("FourParam", null, value);
		}
	}

	@Override
	protected void onPause() {
		// Saving on every pause keeps the table in step whenever the screen leaves the foreground.
		super.onPause();
		saveAll();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The list is saved here too, as in onPause, before the database is closed.
		saveAll();
		// Once closed, the database must not be queried again by this instance.
		database.close();
	}
}
