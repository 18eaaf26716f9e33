/*
 * Lists map tile sources stored in a local SQLite table, lets the user add, edit, choose and
 * delete them, and records the chosen source in the app's default-named shared preferences.
 * onCreate binds the views and opens the database, then loadMaps copies every row into mapItems.
 * That list backs the ListView adapter, and hasTitle, deleteChecked and the choice dialog all read
 * titles from it. onCreateDialog builds dialogs 0, 1 and 2 from fields such as currentMapName,
 * offlineUrl and the edit* strings, so those fields must be set before the dialog is shown.
 */
package com.ixreno;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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

public class MapSourceActivity extends Activity
{
	ListView mapList;
	/**
	 * Row maps built by loadMaps, each keyed Title, issys, url, isoffset, img and checked; this is
	 * the adapter's backing list, so any removal must be followed by notifyDataSetChanged.
	 */
	List mapItems;
	SimpleAdapter mapAdapter;
	/**
	 * fromKeys and toViewIds are parallel arrays: the value under fromKeys[i] is shown in view
	 * toViewIds[i] of each row.
	 */
	String[] fromKeys;
	int[] toViewIds;
	/**
	 * Values of the row being edited; onCreateDialog case 2 calls equals on editSourceType and
	 * editOffsetType, so both must be non-null before dialog 2 is created.
	 */
	String editTitle, editUrl, editSourceType, editOffsetType;
	/**
	 * offlineUrl is read from the Offlineurl preference in onActivityResult and prefilled into
	 * dialog 1.
	 */
	String currentMapName, offlineUrl;
	TextView addButton, sourceButton;
	LinearLayout offlineLayout, presetLayout;
	TextView currentMapView;
	/**
	 * Opened in onCreate before loadMaps runs, and closed in onDestroy.
	 */
	private SQLiteDatabase database = null;
		private final int codeZero=0;
		private final int codeOne=1;
		private final int codeTwo=2;
	int pendingIndex=0;
	/**
	 * Set once dialog 1 has been shown; after that the dialog is removed and recreated so
	 * onCreateDialog runs again with the current offlineUrl.
	 */
	boolean dialogOneShown=false;
	boolean isLoaded=false;	//显示标志
	private static String tableName = "MapSouce";
	/** 是否要设置偏移地图 */
	boolean flagM = false;
	/** 是否设置离线地图 */
	boolean offlineUrlSet = false;
	/**
	 * 加载数据库
	 */
	private void loadMaps()
	{
		// MapName falls back to the default map name when no source has been chosen yet.
		SharedPreferences preferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
		currentMapName = preferences.getString("MapName", "高德地图");//当前地图
		currentMapView.setText(currentMapName);// 地图类型
		// A query with no selection returns every row; columns are read by name below, so their
		// order here does not matter.
		Cursor result = database.query(tableName, new String[] {
				"_id", "Title", "issys", "url", "isoffset" }, null, null, null, null, null);
		// moveToFirst returns false on an empty table, which leaves mapItems empty and the list
		// blank.
		if(result != null && result.moveToFirst())
		{
			do {
				String title = result.getString(result.getColumnIndex("Title"));
				String issys = result.getString(result.getColumnIndex("issys"));
				String url = result.getString(result.getColumnIndex("url"));
				String isoffset = result.getString(result.getColumnIndex("isoffset"));
				// Every row starts unchecked; the row check boxes change this flag and
				// deleteChecked reads it.
				Map map = new HashMap<String, Object>();
				map.put("Title", title);
				map.put("issys", issys);
				map.put("url", url);
				map.put("isoffset", isoffset);
				map.put("img", R.drawable.add_data_flag2);
				map.put("checked", false);
				mapItems.add(map);
			} while(result.moveToNext());
		}
		if(result != null)
			result.close();
		// Rows are appended to mapItems without clearing it first, and the adapter is built only
		// after the list is filled.
		mapAdapter = new MapSourceListAdapter(this, this, mapItems, R.layout.maplist_item, fromKeys, toViewIds);
		mapList.setAdapter(mapAdapter);
		mapList.setOnItemClickListener(new MapSourceItemClickListener(this));
	}
	/**
	 * 插入地图
	 */
	void insertMap(Map map)
	{
		// Only the four stored columns are copied; img and checked stay in the UI map. Each value
		// is cast to String, so a non-String value throws ClassCastException.
		ContentValues values = new ContentValues();
		values.put("Title", (String) map.get("Title"));
		values.put("issys", (String) map.get("issys"));
		values.put("url", (String) map.get("url"));
		values.put("isoffset", (String) map.get("isoffset"));
		database.insert(tableName, null, values);
	}

	final void updateMap(Map map, String name)
	{
		ContentValues values = new ContentValues();
		values.put("Title", (String) map.get("Title"));
		values.put("issys", (String) map.get("issys"));
		values.put("url", (String) map.get("url"));
		values.put("isoffset", (String) map.get("isoffset"));
		// Matches on name, the title before editing, so the title stored from map may differ from
		// the key used to find the row; every row with that title is rewritten.
		database.update(tableName, values, "Title=?", new String[] {name});
	}
	/**
	 * 检测名字是否重复
	 */
	boolean hasTitle(String title)
	{
		// Scans the adapter's items, not the database; the match is exact and case-sensitive, and
		// an empty list returns false.
		int count = mapList.getCount();
		int i = 0;
		for(; i < count; i++)
		{
			Map m = (Map) mapList.getItemAtPosition(i);
			if(m.get("Title").equals(title))
				return true;
		}
		return false;
	}
	/**
	 * 删除数据
	 */
	final void deleteChecked()
	{
		int count = mapList.getCount();
		int i = 0;
		boolean hasChecked = false;
		// After each removal the scan restarts at index 0 because later items shift down; e.g.
		// with A(checked), B, C(checked) it removes A, restarts, skips B, removes C, then stops
		// once i reaches the new count of 1.
		for(; i < count;)
		{
			Map m = (Map) mapList.getItemAtPosition(i);
			if((Boolean)m.get("checked"))
			{
				hasChecked = true;
				String name = (String) m.get("Title");
				// Deletes by title, so every stored row with that title is removed.
				database.execSQL("DELETE FROM " + tableName + " WHERE Title=?", new Object[] {name});
				// Deleting the active source resets the preferences to the default map, its tile
				// address and its offset and preset labels, so the stored choice no longer names a
				// removed source.
				if(m.get("Title").equals(currentMapName))
				{
					SharedPreferences preferences = getSharedPreferences(
							getPackageName() + "_preferences", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("MapName", "高德地图");
					String url = "http://webrd01.is.autonavi.com/appmaptile?lang=zh_cn&size=1&scale=1&style=7&x={x}&y={y}&z={zoom}";
					editor.putString("MapSrc", url);
					editor.putString("isMapOffset", "偏移地图");
					editor.putString("isOffline", "系统预设");
					editor.commit();
					currentMapName = "高德地图";
					currentMapView.setText(currentMapName);
				}
				// The notify comes before count is re-read, so getCount reflects the removal.
				mapItems.remove(i);
				mapAdapter.notifyDataSetChanged();		
				i = 0;
				count = mapList.getCount();		//重新计算个数
			}
			else
				i++;
		}
		// Also shown for an empty list.
		if(!hasChecked)
			Toast.makeText(this, "未选中条目", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 读取离线地图地址并显示新增地图源对话框
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
		// Request code 1 reads the address from the Offlineurl preference, not from the returned
		// Intent; other request codes are ignored.
		case 1:
			SharedPreferences preferences = this.getSharedPreferences(
					this.getPackageName() + "_preferences", Context.MODE_PRIVATE);
			offlineUrl = preferences.getString("Offlineurl", "");
			// An empty address clears offlineUrlSet and shows no dialog.
			if(offlineUrl.equals(""))
				offlineUrlSet = false;
			else
			{
				offlineUrlSet = true;
				// showDialog reuses a dialog after it is first created, so later results remove it
				// first to force onCreateDialog to rebuild it with the new offlineUrl.
				if(!dialogOneShown)
				{
					showDialog(1);
					dialogOneShown = true;
				}
				else
				{
					removeDialog(1);
					showDialog(1);
				}
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapsource);
		addButton = (TextView) findViewById(R.id.add_flag);
		addButton.setOnClickListener(new MapSourceSelectClickListener(this));
		sourceButton = (TextView) findViewById(R.id.source_flag);
		sourceButton.setOnClickListener(new MapSourceReloadClickListener(this));
		offlineLayout = (LinearLayout) findViewById(R.id.offlinemap_layout);
		offlineLayout.setOnClickListener(new MapSourceListDialogClickListener(this));
		presetLayout = (LinearLayout) findViewById(R.id.presetmap_layout);
		presetLayout.setOnClickListener(new OfflineMapBrowseClickListener(this));
		currentMapView = (TextView) findViewById(R.id.presetmap);

		mapList = (ListView)findViewById(R.id.map_list);
		// Both arrays must be set before loadMaps builds the adapter.
		fromKeys = new String[]{"Title", "issys", "isoffset", "img"};
		toViewIds = new int[]{R.id.list_mapname, R.id.list_issys, 
				R.id.list_offset, R.id.item_menu_view};
		mapItems = new ArrayList<Map<String,Object>>();
		database = openOrCreateDatabase("MapSouce.db", MODE_PRIVATE, null);
		loadMaps();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		database.close();
	}

	protected void onPause()
	{
		super.onPause();
	}
	
	protected void onResume()
	{
		super.onResume();
	}
	/**
	 * 开启对话框
	 */
	public Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		LayoutInflater inflater = LayoutInflater.from(this);			//初始化加载器
		switch(id)
		{
		case 0:				//地图源选择对话框
			// Titles are taken in display order; select stays 0 when currentMapName matches none,
			// and on duplicate titles the last match wins. An empty list yields an empty choice
			// list.
			int count = mapList.getCount();
			String[] maplist = new String[count];
			int select = 0;
			for(int j = 0;j < count;j++)
			{
				Map m = (Map) mapList.getItemAtPosition(j);
				maplist[j] = (String)m.get("Title");		//获取地图名
				if(currentMapName.equals(maplist[j]))
				{
					select = j;					//当前地图源地图名
				}
			}
			// The choice listener gets maplist so it can map the chosen index back to a title.
			dialog = new AlertDialog.Builder(MapSourceActivity.this)
			.setTitle("选择图源")     // 设置标题
			.setSingleChoiceItems(maplist, select,  	// 将参数动态表示
					new MapSourceChoiceListener(this, maplist))
					.setNegativeButton("取消", new MapSourceDismissListener(this)).create();
			break;
		case 1:				//增加自定义对话框
			View addentry_newmap  = inflater.inflate(R.layout.new_mapsource, null);
			TextView tipsView = (TextView) addentry_newmap.findViewById(R.id.source_tips);
			EditText mapName = (EditText) addentry_newmap.findViewById(R.id.map_name);
			EditText mapUrl = (EditText) addentry_newmap.findViewById(R.id.map_url);
			CheckBox mapOffset = (CheckBox) addentry_newmap.findViewById(R.id.check_item_cbox);
			// With an offline address set, the URL field is prefilled and a warning is shown;
			// otherwise the layout's own defaults stay.
			if(offlineUrlSet)
			{
				tipsView.setText("请不要随意更改离线地图地址，以免出错！");
				mapUrl.setText(offlineUrl);
			}
			// Not cancelable, so back and outside touches do not close it; only its buttons do.
			dialog = new AlertDialog.Builder(MapSourceActivity.this)
			.setTitle("新增地图源")
			.setCancelable(false)							//触摸事件外部未消失
			.setView(addentry_newmap)						//设置视图
			.setPositiveButton("确定",
					new MapSourceAddDialogListener(this,mapName,mapUrl,mapOffset))
			.setNegativeButton("取消", new MapSourceNeutralListener(this)).create();
			break;
		case 2:								//编辑对话框
			// Same layout as dialog 1, filled from the edit* values set before showDialog(2).
			View editentry_showdata  = inflater.inflate(R.layout.new_mapsource, null);
			EditText editName = (EditText) editentry_showdata.findViewById(R.id.map_name);
			EditText editUrl = (EditText) editentry_showdata.findViewById(R.id.map_url);
			CheckBox isOffsetMap = (CheckBox) editentry_showdata.findViewById(R.id.check_item_cbox);
			TextView sourceTips = (TextView) editentry_showdata.findViewById(R.id.source_tips);
			editName.setText(editTitle);
			editUrl.setText(this.editUrl);
			if(editSourceType.equals("离线地图"))
				sourceTips.setText("请不要随意更改离线地图地址，以免出错！");
			// The check box is ticked only when editOffsetType equals the offset-map label.
			if(editOffsetType.equals("偏移地图"))
				isOffsetMap.setChecked(true);
			else
				isOffsetMap.setChecked(false);
			dialog = new AlertDialog.Builder(MapSourceActivity.this)
			.setTitle("修改地图源")
			.setCancelable(false)							 //触摸事件外部未消失
			.setView(editentry_showdata)						//设置视图
			.setPositiveButton("确定", new MapSourceEditDialogListener(this,editName,editUrl,isOffsetMap))
			.setNegativeButton("取消", new MapSourceCancelListener(this)).create();
			break;
		}
		// Null for any id other than 0, 1 and 2.
		return dialog;
	}
}
