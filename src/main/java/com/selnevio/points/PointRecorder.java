/*
 * Turns a location fix into a named point in the chosen data set's table. recordPoint stores the
 * fix in fields, rounds accuracy to one decimal and shifts the time by the zone offset.
 * showSaveDialog then opens the database, numbers the point from the row count, builds a summary
 * with PositionDisplay's position text and shows a confirmation dialog. saveRecord inserts a point
 * map unless its title is taken, and close shuts the database. The table name comes from the
 * "GisDatatable" preference, where "无" means no set is chosen.
 */
package com.selnevio.points;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnora.LicenseChecker;
import com.renvinor.MapView;
import com.renvinor.vectorlayers.MarkerLayer;
import com.renvinor.vectorlayers.TextLayer;
import com.belretro.PositionDisplay;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PointRecorder {

	Context context;
	MapView mapView;
	MarkerLayer markerLayer;
	TextLayer textLayer;
	private static String createTableSql;
	/**
	 * Static, so each new PointRecorder overwrites it for every instance.
	 */
	private static String tableName = "";
	
	private SQLiteDatabase database = null;
	double latitude;
	double longitude;
	double altitude;
	double accuracy;
	/**
	 * Fix time minus the zone offset, the form in which it is stored.
	 */
	long time;

	public PointRecorder(Context pcontext) {
		 context =pcontext;
		 String prpname = context.getPackageName() + "_preferences";
		tableName = context.getSharedPreferences(prpname, Context.MODE_PRIVATE).getString("GisDatatable", "无");
		createTableSql = "CREATE TABLE "
				+ tableName
				+ " (_id INTEGER PRIMARY KEY,"
				+ "title TEXT,time TEXT,accuracy TEXT,lat TEXT,lng TEXT,altitude TEXT,r1 TEXT,r2 TEXT,r3 TEXT"
				+ ")";

	
	}
	
	/**
	 * Rounds half up at the given number of decimals. new BigDecimal(double) uses the exact binary
	 * value, so 2.25 becomes 2.3, while 12.35, held as 12.3499…, becomes 12.3.
	 */
	private double roundTo(double originValue, int precision) {
		BigDecimal b = new BigDecimal(originValue);
		return b.setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	
	private void showSaveDialog() {
		Map map = new HashMap();
		map.put("time", String.valueOf(time));
		map.put("accuracy", String.valueOf(accuracy));
		map.put("lat", String.valueOf(latitude));
		map.put("lng", String.valueOf(longitude));
		map.put("altitude", String.valueOf(altitude));
		// 处理时间
		long time2;
		Calendar cal = Calendar.getInstance(Locale.getDefault());
		int offset = cal.get(cal.ZONE_OFFSET);
		// Adds back the offset removed in recordPoint, so timestr shows the fix's own clock time.
		time2 = time + offset;
		String timestr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(Long.valueOf(time2));
		openDatabase();
		// With no data set chosen, openDatabase has shown its toast and there is nothing to query.
		if (database == null) {
			return;
		}
		// 获得点序号
		Cursor cursor = queryRecords();
		// The next number is the row count plus one, padded to three digits: 7 gives "+007", 42
		// gives "+042", 123 gives "+123", and counts above 999 simply grow longer.
		int n = cursor.getCount() + 1;
		cursor.close();
		String nnnn = "";
		if (n < 10) {
			nnnn = "+00" + n;
		}else if(n<100){
			nnnn = "+0" + n;
		} else {
			nnnn = "+" + n;
		}
		PositionDisplay positionDisplay = new PositionDisplay(context, false,
				false);
		Location location = new Location("");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAltitude(altitude);
		TextView pointName = new TextView(context);
		// PositionDisplay writes its position text into this unattached TextView, which is read
		// back as nameString.
		positionDisplay.updatePosition(location, pointName,
				6.378137E06,
				0.0033528106643315515);
		String nameString = (String) pointName.getText();
		String savemsg = context.getString(R.string.added_point) + nnnn + "\n";
		String myPointmsg = context.getString(R.string.input_time) + ":" + timestr
				+ "\n";
		myPointmsg += context.getString(R.string.input_accuracy) + ":"
				+ (String) map.get("accuracy") + "m" + "\n";
		// The dialog text always includes the position text.
		savemsg += myPointmsg + "\n"+nameString;
		
		
		LicenseChecker lc = new LicenseChecker(context);
		
		// The message handed to AddPointConfirmListener gets the position text only when the
		// license check reports activation.
		if (lc.isActivated()) {
			myPointmsg += nameString;
		}
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View textEntryView = inflater
				.inflate(R.layout.point_input, null);
		TextView tv = (TextView) textEntryView
				.findViewById(R.id.report_position);
		EditText et = (EditText) textEntryView
				.findViewById(R.id.load_value);
		et.setText(nnnn);
		tv.setText(savemsg);
		AlertDialog dialoged = new AlertDialog.Builder(context)
				.setTitle(R.string.add_this_point).setView(textEntryView)
				.setPositiveButton(R.string.yes,
						new AddPointConfirmListener(this, et, map, myPointmsg))
				.setNegativeButton(R.string.no,
						new CancelAddPointListener(this)).create();
		dialoged.show();
		
		WindowManager.LayoutParams lp = dialoged.getWindow().getAttributes();
		// Without activation, the dim behind the dialog is set to full.
		if(!lc.isActivated()){
		lp.dimAmount = 1.0F;
		}
		dialoged.getWindow().setAttributes(lp);
		dialoged.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
	}

	/**
	 * 保存结果.
	 * 
	 */
	final void saveRecord(Map map) {

		// Scans every row's title before inserting; a match shows a toast and nothing is written.
		// The database must already be open, as showSaveDialog leaves it.
		boolean found = false;
		String title = (String) map.get("title");
		Cursor cursor = queryRecords();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					String title2 = cursor.getString(cursor
							.getColumnIndex("title"));
					if (title2.equals(title)) {
						found = true;
						break;
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}

		if (!found) {
			ContentValues values = new ContentValues();
			values.put("title", (String) map.get("title"));
			values.put("time", (String) map.get("time"));
			values.put("accuracy", (String) map.get("accuracy"));
			values.put("lat", (String) map.get("lat"));
			values.put("lng", (String) map.get("lng"));
			values.put("altitude", (String) map.get("altitude"));
			database.insert(tableName, null, values);
		} else {
			Toast.makeText(context, R.string.point_title_exist,
					Toast.LENGTH_SHORT).show();
		}
	}
	final void close() {
		database.close();
	}
	/**
	 * With no set chosen, only a toast is shown and database keeps its earlier value. Otherwise
	 * the database is opened and the table created, and a failure because the table exists is
	 * ignored.
	 */
	private void openDatabase() {
		if (tableName.equals("无")) {
			Toast.makeText(context, R.string.no_gis_data, Toast.LENGTH_SHORT)
					.show();
		} else {
			database = context.openOrCreateDatabase("Alarm.avi", Context.MODE_PRIVATE,
					null);
			try {
				database.execSQL(createTableSql);
			} catch (Exception e) {
			}
		}
	}
	/**
	 * Returns every row of the current table; callers must close the cursor.
	 */
	final Cursor queryRecords() {
		Cursor cursor = database.query(tableName, new String[] { "_id",
				"title", "time", "accuracy", "lat", "lng", "altitude", "r1",
				"r2", "r3" }, null, null, null, null, null);
		return cursor;
	}

	public void recordPoint(MapView mapView2, MarkerLayer markerLayer2,
			TextLayer textLayer2, double latitude2, double longitude2,
			double altitude2, double accuracy2, long time2) {
		this.mapView = mapView2;
		this.markerLayer = markerLayer2;
		this.textLayer = textLayer2;
		this.latitude = latitude2;
		this.longitude = longitude2;
		this.altitude = altitude2;
		// For example, an accuracy of 4.87 is stored as 4.9.
		this.accuracy = roundTo(accuracy2, 1);
		Calendar cal = Calendar.getInstance(Locale.getDefault());
		int offset = cal.get(cal.ZONE_OFFSET);
		// GisPointManager and showSaveDialog add this offset back for display; for UTC+8 it is
		// 28,800,000 ms.
		time2 = time2 - offset;
		this.time = time2;
		showSaveDialog();
		
	}

}
