/*
 * Lists named GIS data sets, one row each in the GisData table (title, time) of the app's private
 * database. The user adds, renames, deletes, chooses and exports them through dialogs 1 to 6 built
 * in onCreateDialog. The listener classes behind those dialogs call back into titleExists,
 * insertRecord, updateRecord and deleteChecked, and they read fields such as editTarget,
 * selectedPosition and currentName. The chosen set's title is kept in shared preferences under
 * "GisData" and mirrored in currentName and currentLabel. deleteChecked and the rename listener
 * change both the items list behind the adapter and the table.
 */
package com.selnevio.points;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreno.GpxExporter;
import com.ixreno.KmlExporter;
import com.milelia.ContentPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GisActivity extends Activity {
	Context context;
	int pendingIndex;
	boolean busy = false;
	boolean loaded = false;
	int selectedPosition = 0;
	TextView currentLabel;
	/**
	 * Title of the chosen data set, read from preferences. "无" stands for no selection and is
	 * reserved, so titleExists rejects it as a new name.
	 */
	String currentName;
	/**
	 * Title of the entry being renamed. It prefills dialog 2, and RenameClickListener uses it to
	 * find the row and to allow keeping the same name.
	 */
	String editTarget;
	boolean cancelled = false;
	/**
	 * Index range passed to GisExporter by ExportTask, together with pendingPath.
	 */
	int rangeStart = 0;
	int rangeEnd = 0;
	/**
	 * Target file for a .gis export, set by exportGisData and read by ExportTask.
	 */
	String pendingPath;
	ProgressDialog progressDialog;

	/**
	 * Row maps with keys img, title, time and checked. The adapter shows this list, so removing a
	 * map removes its row on screen after notifyDataSetChanged.
	 */
	List items;
	SimpleAdapter adapter;
	ListView listView;
	private SQLiteDatabase database = null;

	LinearLayout layoutButton;
	TextView firstButton;
	TextView secondButton;

	String[] fromKeys;
	int[] toIds;

	private final int MSG_INIT = 1;
	private final int MSG_READY = 2;
	private final int MSG_RUNNING = 3;
	private final int MSG_DONE = 4;
	private final int MSG_ERROR = 5;
	private final int MSG_EXTRA = 6;

	Handler handler = new GisMessageHandler(this);
	ContentPopupWindow dataLoader;

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gis_activity);
		progressDialog = new ProgressDialog(this);

		progressDialog.setCancelable(false);
		progressDialog.setMessage(getString(R.string.info_please_wait));

		context = this;
		dataLoader = new ContentPopupWindow(this, R.layout.trans_bg);

		firstButton = (TextView) findViewById(R.id.btn_add_item);
		firstButton.setOnClickListener(new AddButtonClickListener(this));

		secondButton = (TextView) findViewById(R.id.returnmain);
		secondButton.setOnClickListener(new RefreshClickListener(this));

		layoutButton = (LinearLayout) findViewById(R.id.layout_dig);
		layoutButton.setOnClickListener(new ToggleDialogClickListener(this));

		currentLabel = (TextView) findViewById(R.id.cur_gis_data);

		listView = (ListView) findViewById(R.id.list_item_gisdata);
		/**
		 * 列表项绑定：标题与图标.
		 */
		fromKeys = new String[] { "title", "img" };
		toIds = new int[] { R.id.txt_info, R.id.img_info };

		items = new ArrayList();
		database = this.openOrCreateDatabase("Alarm.avi", MODE_PRIVATE, null);

		// CREATE TABLE throws once the table exists, so the catch path is the usual one on later
		// launches; both paths end in loadRecords.
		try {
			database.execSQL("CREATE TABLE GisData"
					+ " (_id INTEGER PRIMARY KEY," + "title TEXT,time TEXT)");
			loadRecords();
		} catch (Exception e) {
			loadRecords();
		}
	}

	/**
	 * 进入时显示数据.
	 */
	private void loadRecords() {
		// Defaults to "无" when no set has been chosen yet.
		currentName = this.getSharedPreferences(
				this.getPackageName() + "_preferences", MODE_PRIVATE)
				.getString("GisData", "无");
		currentLabel.setText(currentName);

		Cursor cursor = database.query("GisData", new String[] { "_id",
				"title", "time" }, null, null, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					String title = cursor.getString(cursor
							.getColumnIndex("title"));
					String time = cursor.getString(cursor
							.getColumnIndex("time"));
					// Every entry starts unchecked; deleteChecked casts the checked value to
					// Boolean, so it must stay a Boolean.
					Map map = new HashMap();
					map.put("img", R.drawable.gismarker);
					map.put("title", title);
					map.put("time", time);
					map.put("checked", false);
					items.add(map);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}

		// The adapter is built only after items has been filled from the cursor.
		adapter = new GisDataListAdapter(this, this, items,
				R.layout.gislist_mline, fromKeys, toIds);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	/**
	 * Activity keeps each managed dialog after its first build for an id, so prefilled text and
	 * choice lists reflect the state at the first showDialog call for that id.
	 */
	public Dialog onCreateDialog(int id) {
		LayoutInflater inflater = LayoutInflater.from(this);
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		switch (id) {

		// Add dialog; AddEntryDialogListener receives the name field.
		case 1:
			View textEntryView = inflater.inflate(R.layout.load_value, null);
			((TextView) textEntryView.findViewById(R.id.load_key))
					.setText(R.string.name_this_gis_data);

			EditText editText = (EditText) textEntryView
					.findViewById(R.id.load_value);
			builder.setTitle(R.string.add_gis_data).setCancelable(false)
					.setView(textEntryView)
					.setPositiveButton(R.string.yes,
							new AddEntryDialogListener(this, editText))
					.setNegativeButton(R.string.no, new NoOpClickListener(this));
			dialog = builder.create();
			break;
		// Rename dialog prefilled with editTarget; RenameClickListener does the checks and the
		// updates.
		case 2:
			View textEntryView2 = inflater.inflate(R.layout.load_value, null);
			((TextView) textEntryView2.findViewById(R.id.load_key))
					.setText(R.string.name_this_gis_data);

			EditText editText2 = (EditText) textEntryView2
					.findViewById(R.id.load_value);
			editText2.setText(editTarget);
			builder.setTitle(R.string.rename_gis_data);
			builder.setView(textEntryView2).setPositiveButton(R.string.yes,

			new RenameClickListener(this, editText2));
			dialog = builder.create();
			break;
		/**
		 * 点击导出按钮.
		 */
		case 3:
			View textEntryView3 = inflater.inflate(R.layout.export_record, null);

			EditText editText3 = (EditText) textEntryView3
					.findViewById(R.id.load_value);

			RadioButton radiobtn1 = (RadioButton) textEntryView3
					.findViewById(R.id.btn_gis);
			RadioButton radiobtn2 = (RadioButton) textEntryView3
					.findViewById(R.id.btn_gpx);
			RadioButton radiobtn3 = (RadioButton) textEntryView3
					.findViewById(R.id.btn_kml);

			builder.setTitle(R.string.export_gis_data).setCancelable(false)
					.setView(textEntryView3)
					.setPositiveButton(R.string.yes,

					new ExportConfirmListener(this, editText3, radiobtn1,
							radiobtn2))
					.setNegativeButton("取消", new BlankDialogListener(this));

			dialog = builder.create();
			break;

		case 4:
			// The choice list has one slot more than the list view: index 0 is "无", and list entry
			// i sits at index i + 1.
			int count = listView.getCount();
			String[] items = new String[count + 1];
			items[0] = "无";
			int is = 0;

			for (int i = 0; i < count; i++) {
				items[i + 1] = (String) ((Map) listView.getItemAtPosition(i))
						.get("title");
				// Preselects the chosen set. For example, a match at list position 2 gives is = 3,
				// while no match leaves is at 0, which is "无".
				if (currentName.equals(items[i + 1])) {
					is = i + 1;
				}
			}

			builder.setTitle(R.string.choose_gis_data).setSingleChoiceItems(
					items, is,
					new DataSourceSelectListener(this, items))
					.setNegativeButton("取消", new CancelDataSourceListener(this));
			dialog = builder.create();
			break;
		case 5:

			builder.setTitle(R.string.confirm_executing).setCancelable(false)
					.setSingleChoiceItems(R.array.export_ranges, 0,
							new ConfirmTaskDialogListener(this))
					.setNegativeButton(R.string.no,
							new EmptyDialogListener(this));
			dialog = builder.create();
			break;
		case 6:
			builder.setTitle(R.string.upgis_file).setCancelable(false)
					.setSingleChoiceItems(R.array.import_ranges, 0,
							new MapChoiceListener(this))
					.setNegativeButton(R.string.no,
							new IdleDialogListener(this));
			dialog = builder.create();
		}
		return dialog;

	}


	

	/**
	 * Returns true when s is already a title in the list, or when it is the reserved "无". Only
	 * that second case shows a toast, and only when no list entry carries that title.
	 */
	final boolean titleExists(String s) {
		int v = listView.getCount();
		for (int i = 0; i < v; i++) {
			Map currentItem = (Map) listView.getItemAtPosition(i);
			if (currentItem.get("title").equals(s))
				return true;
		}
		if (s.equals("无")) {
			Toast.makeText(context, R.string.uppercase_infos,
					Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}

	/**
	 * Deletes every checked entry from the table, from the list and, through dropTable, the
	 * per-set table named "GIS" plus the entry's time; a failed drop is ignored. If the deleted
	 * set is the chosen one, both preference keys and currentName are reset to "无".
	 */
	final void deleteChecked() {
		int found = 0;
		int v = listView.getCount();

		for (int i = 0; i < v; i++) {
			Map currentItem = (Map) listView.getItemAtPosition(i);
			if (((Boolean) currentItem.get("checked")) == true) {
				found = 1;
				String id = (String) currentItem.get("title");
				database.delete("GisData", "Title=?", new String[] { id });
				// 同时删除表
				String timeid = "GIS"
						+ (String) currentItem.get("time");
				try {
					this.dropTable(timeid);
				} catch (Exception e) {
				}
				if (currentItem.get("title").equals(currentName)) {
					SharedPreferences.Editor editor = getSharedPreferences(
							getPackageName() + "_preferences", MODE_PRIVATE)
							.edit();
					editor.putString("GisData", "无");
					editor.putString("GisDatatable", "无");
					editor.commit();
					currentName = "无";
					currentLabel.setText(currentName);
				}
				items.remove(i);
				adapter.notifyDataSetChanged();
				// Removal shifts later indices down, so the scan restarts: i = -1 becomes 0 after
				// the loop step, and v is refreshed. Example: checked entries at 1 and 3 go in two
				// passes, and the second pass finds the old entry 3 at index 2.
				i = -1;
				v = listView.getCount();
			}

		}
		// found stays 0 only when no entry was checked.
		if (found == 0)
			Toast.makeText(context, "未选中条目", Toast.LENGTH_SHORT).show();
	}

	private void dropTable(String tablename) {
		database.execSQL("DROP TABLE " + tablename);
	}
	/**
	 * ExportTask calls this from its background step with codes 7 and 8; the handler receives only
	 * the what code.
	 */
	final void postMessage(int msg) {
		Message message = new Message();
		message.what = msg;
		handler.sendMessage(message);
	}

	/**
	 * A .gis file goes through dialog 6. pendingPath is set right after showDialog, before any
	 * dialog click can run. A .gpx or .kml file is written at once, and any other extension does
	 * nothing.
	 */
	void exportGisData(String prefix, String extension) {
		if (extension.equals(".gis")) {
			showDialog(6);
			pendingPath = prefix + extension;
		} else if (extension.equals(".gpx")) {
			new GpxExporter(context).exportGisPoints(prefix + extension);
		} else if (extension.equals(".kml")) {
			new KmlExporter(context).exportGisPoints(prefix + extension);
		}
	}

	/**
	 * Inserts only title and time from the map; any other keys are ignored.
	 */
	void insertRecord(Map map) {
		
	    ContentValues values = new ContentValues();
	    values.put("title", (String)map.get("title")); 
	    values.put("time", (String)map.get("time")); 
	    database.insert("GisData", null, values);
	    
	}

	

	/**
	 * Renames the row titled string to the map's title and leaves its time as it is.
	 */
	final void updateRecord(Map map, String string) {
		ContentValues values = new ContentValues();
	    values.put("title", (String)map.get("title")); 
	    database.update("GisData", values, "Title=?", new String[] { string });	
	}

	

}
