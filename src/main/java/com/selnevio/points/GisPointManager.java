/*
 * Shows and edits the points of one data set. The table named by the "GisPointName" preference is
 * created with a ten-column schema if missing, and its rows are loaded into items. The list
 * adapter then shows each point's title, formatted time, accuracy and a marker. Checked entries
 * are deleted from the table and the list together. Dialog 1 renames the point titled currentTitle
 * through RenamePointListener. The database is opened in onCreate and closed in onDestroy.
 */
package com.selnevio.points;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GisPointManager extends Activity {

	Context context;
	List items;
	private SQLiteDatabase database = null;
	// from参数，列表元素所绑定的键
	String[] fromKeys;
	// to参数，各元素内容显示的控件Id
	int[] toIds;
	ListView listView;
	TextView titleView;
	TextView addButton;
	/**
	 * Title of the point that the rename dialog prefills.
	 */
	String currentTitle;
	private final int MSG_ONE = 1;
	private final int MSG_TWO = 2;
	/**
	 * Static, so it is shared by all instances and holds the name last read in onCreate.
	 */
	private static String tableName = "";
	private static String createTableSql;
	
	SimpleAdapter adapter;
	int selectedCount = 0;


	boolean busy = false;
	boolean loaded = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gispointmanager);
		context = this;
		String prpname = context.getPackageName() + "_preferences";
		tableName = context.getSharedPreferences(prpname, MODE_PRIVATE)
				.getString("GisPointName", "无");
		listView = (ListView) findViewById(R.id.list_item_gisdata);
		fromKeys = new String[] { "title", "timestr", "accuracy", "img" };
		toIds = new int[] { R.id.txt_info, R.id.points_timestr,
				R.id.points_accuracy, R.id.img_info };

		items = new ArrayList();
		// The table name is placed straight into the SQL, so the preference value must form a
		// valid table name.
		createTableSql = "CREATE TABLE "
				+ tableName
				+ " (_id INTEGER PRIMARY KEY,"
				+ "title TEXT,time TEXT,accuracy TEXT,lat TEXT,lng TEXT,altitude TEXT,r1 TEXT,r2 TEXT,r3 TEXT"
				+ ")";
		initDatabase();

		titleView = (TextView) findViewById(R.id.pointmanager_title);
		titleView.setOnClickListener(new ManagerFinishListener(this));
		addButton = (TextView) findViewById(R.id.returnmain);
		addButton.setOnClickListener(new ManagerRefreshListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
		
	}

	private void initDatabase() {

		database = this.openOrCreateDatabase("Alarm.avi", MODE_PRIVATE, null);
		try {
			// Fails when the table already exists; either way the rows are loaded afterwards.
			database.execSQL(createTableSql);
			loadRecords();
		} catch (Exception e) {
			loadRecords();
		}
	}

	/**
	 * Rewrites the row titled old with all six values from the map; r1 to r3 are left untouched.
	 */
	final void updateRecord(Map map, String old) {
		ContentValues values = new ContentValues();
		values.put("title", (String) map.get("title"));
		values.put("time", (String) map.get("time"));
		values.put("accuracy", (String) map.get("accuracy"));
		values.put("lat", (String) map.get("lat"));
		values.put("lng", (String) map.get("lng"));
		values.put("altitude", (String) map.get("altitude"));
		database.update(tableName, values, "title=?", new String[] { old });
	}


	/**
	 * A plain title match over the list, with no reserved name as in GisActivity.
	 */
	final boolean titleExists(String s) {
		int v = listView.getCount();
		for (int i = 0; i < v; i++) {
			Map currentItem = (Map) listView.getItemAtPosition(i);
			if (currentItem.get("title").equals(s))
				return true;
		}
		return false;
	}

	@SuppressWarnings("deprecation")
	private void loadRecords() {
		Cursor cursor = database.query(tableName, new String[] { "_id",
				"title", "time", "accuracy", "lat", "lng", "altitude", "r1",
				"r2", "r3" }, null, null, null, null, null);
		if (cursor != null) {
			try {
			if (cursor.moveToFirst()) {
				do {
					String title = cursor.getString(cursor
							.getColumnIndex("title"));
					String time2 = cursor.getString(cursor
							.getColumnIndex("time"));
					long time = 0;
					Calendar cal = Calendar.getInstance(Locale.getDefault());
					int offset = cal.get(cal.ZONE_OFFSET);
					// Stored times are epoch milliseconds minus the zone offset (see
					// PointRecorder.recordPoint), so the offset is added back before formatting;
					// for UTC+8 it is 28,800,000 ms. A non-numeric time throws
					// NumberFormatException, and the finally block still closes the cursor.
					time = Long.valueOf(time2) + offset;
					String timestr = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss").format(Long.valueOf(time));
					String accuracy = cursor.getString(cursor
							.getColumnIndex("accuracy"));
					String lat = cursor.getString(cursor.getColumnIndex("lat"));
					String lng = cursor.getString(cursor.getColumnIndex("lng"));
					String altitude = cursor.getString(cursor
							.getColumnIndex("altitude"));

					Map map = new HashMap();
					map.put("title", title);
					// The raw stored time is kept beside timestr, so updateRecord writes back the
					// unshifted value.
					map.put("time", cursor.getString(cursor
							.getColumnIndex("time")));
					map.put("timestr", timestr);
					map.put("accuracy", accuracy);
					map.put("lat", lat);
					map.put("lng", lng);
					map.put("altitude", altitude);
					map.put("img", R.drawable.gismarker);
					map.put("checked", false);
					items.add(map);
				} while (cursor.moveToNext());
			}
			} finally {
				cursor.close();
			}
		}
		adapter = new PointListAdapter(this, this, items,
				R.layout.pointlist_mline, fromKeys, toIds);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PointItemClickListener(this));
	}

	final void deleteChecked() {
		boolean equals = true;
		int v = listView.getCount();

		for (int i = 0; i < v; i++) {
			Map currentItem = (Map) listView.getItemAtPosition(i);
			if (((Boolean) currentItem.get("checked")) == true) {
				equals = false;
				String id = (String) currentItem.get("title");
				database.delete(tableName, "title=?", new String[] { id });

				items.remove(i);
				adapter.notifyDataSetChanged();
				// Removal shifts later indices down, so the scan restarts from index 0 with a
				// refreshed count until no checked entry is left.
				i = -1;
				v = listView.getCount();

			}
		}
		// equals stays true only when no entry was checked.
		if (equals)
			Toast.makeText(context, R.string.uncheck_any_points,
					Toast.LENGTH_SHORT).show();
	}

	public Dialog onCreateDialog(int id) {
		LayoutInflater inflater = LayoutInflater.from(this);
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case 1:
			View textEntryView = inflater.inflate(R.layout.point_input, null);

			EditText editText = (EditText) textEntryView
					.findViewById(R.id.load_value);
			// Managed dialogs are reused per id, so this prefill takes effect when the dialog is
			// first built.
			editText.setText(currentTitle);
			builder.setTitle(R.string.rename_point).setView(textEntryView)

					.setPositiveButton(R.string.yes,
							new RenamePointListener(this, editText))
					.setNegativeButton(R.string.no,
							new CancelRenameListener(this));
			dialog = builder.create();
			break;

		}
		return dialog;

	}


}
