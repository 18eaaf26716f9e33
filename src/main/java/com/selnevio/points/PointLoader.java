/*
 * Reads every point from the table named by the GisDatatable preference and turns the points into
 * map markers and text labels. The constructor loads all rows into points at once, formatting each
 * time and keeping coordinates as text. createMarkers and createTexts then walk that list in the
 * same order with the same optional coordinate shift, projection and latitude filter. Their
 * results therefore pair up by index, as long as the offset check gives the same answer both
 * times. When no table is chosen, only a toast is shown and both methods return empty lists.
 */
package com.selnevio.points;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnora.LicenseChecker;
import com.ixnora.R;
import com.ixreno.CoordinateConverter;
import com.ixreno.MapOffsetChecker;
import com.renvinor.MapView;
import com.renvinor.components.MapPos;
import com.renvinor.geometry.Marker;
import com.renvinor.geometry.Text;
import com.renvinor.projections.EPSG3857;
import com.renvinor.projections.Projection;
import com.renvinor.style.MarkerStyle;
import com.renvinor.style.TextStyle;
import com.renvinor.ui.DefaultLabel;
import com.renvinor.utils.UnscaledBitmapLoader;
import com.belretro.PositionDisplay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 用于从SQLite数据库读取点数据
 */
public class PointLoader {
	CoordinateConverter converter;
	Context context;
	/**
	 * Filled once by loadPoints. Each map holds title, formatted time, accuracy, lat, lng and
	 * altitude, all as strings.
	 */
	ArrayList<Map<String, String>> points = new ArrayList<Map<String, String>>();
	private SQLiteDatabase database = null;
	/**
	 * Static, so the latest PointLoader sets the name for all instances.
	 */
	private static String tableName = "";
	private static String cSql;

	PointLoader(Context context) {
		this.context = context;
		converter = new CoordinateConverter();
		final String prefName = context.getPackageName() + "_preferences";
		SharedPreferences settings = this.context.getSharedPreferences(
				prefName, 0);// 0
								// 偏好设置只在当前程序中使用

		tableName = settings.getString("GisDatatable", "无");
		cSql = "CREATE TABLE "
				+ tableName
				+ " (_id INTEGER PRIMARY KEY,title TEXT,time TEXT,accuracy TEXT,lat TEXT,lng TEXT,altitude TEXT,r1 TEXT,r2 TEXT,r3 TEXT)";
		loadPoints();
	}

	private void loadPoints() {// 从SQLite数据库读取点数据
		// "无" is what DataSourceSelectListener stores for list entry 0, and it is also the default
		// when the key is missing.
		if (tableName.equals("无")){//未设置点数据表时，弹出提示信息
			Toast.makeText(context, R.string.toast30,
					Toast.LENGTH_SHORT).show();
		} 
		else {
			database = context.openOrCreateDatabase("Alarm.avi",
					Context.MODE_PRIVATE, null);
			try {
				database.execSQL(cSql);
			} catch (Exception e) {
				// 数据表已存在时忽略
			}

			Cursor cursor = database.query(tableName, new String[] { "_id",
					"title", "time", "accuracy", "lat", "lng", "altitude",
					"r1", "r2", "r3" }, null, null, null, null, null);
			try {
			if (cursor != null && cursor.moveToFirst()) { // 判断游标是否为空
				do {
					String title = cursor.getString(cursor
							.getColumnIndex("title"));
					String time = cursor.getString(cursor.getColumnIndex("time"));
					// 获取时区偏移时间
					Calendar cal = Calendar.getInstance(Locale.getDefault());
					long timeZoneOffset = cal.get(Calendar.ZONE_OFFSET);
					// The time column holds epoch milliseconds as text, and a non-number throws
					// here while the finally block still closes the cursor and database.
					// ZONE_OFFSET is the zone's standard offset without daylight saving, for
					// example 28,800,000 ms for a UTC+8 zone.
					long timeMillis = Long.valueOf(time) + timeZoneOffset;// 加上时区偏移时间
					// 将毫秒转换成正常时间显示
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String timeStamp = sdf.format(timeMillis);

					String accuracy = cursor.getString(cursor
							.getColumnIndex("accuracy"));
					String lat = cursor.getString(cursor.getColumnIndex("lat"));
					String lng = cursor.getString(cursor.getColumnIndex("lng"));
					String altitude = cursor.getString(cursor
							.getColumnIndex("altitude"));

					Map<String, String> map = new HashMap<String, String>();
					map.put("title", title);
					map.put("time", timeStamp);
					map.put("accuracy", accuracy);
					map.put("lat", lat);
					map.put("lng", lng);
					map.put("altitude", altitude);
					points.add(map);

				} while (cursor.moveToNext());// 循环判断游标下一个是否有值
			}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				database.close();
			}
		}
	}

	// 生成标点
	public ArrayList<Marker> createMarkers(MapView mapView) {

		ArrayList<Marker> markers = new ArrayList<Marker>();
		Projection proj;
		try {
			// Any exception while reading the base layer's projection falls back to EPSG:3857.
			proj = mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception e) {
			proj = new EPSG3857();
		}
		for (int i = 0; i < points.size(); i++) {
			double lat = Double.valueOf(points.get(i).get("lat"));
			double lng = Double.valueOf(points.get(i).get("lng"));
			double altitude = Double.valueOf(points.get(i).get("altitude"));
			double latitude, longitude;
			// 判断当前使用地图类型
			MapOffsetChecker checker = new MapOffsetChecker(context);
			if (checker.isMapOffset()) {
				double[] point = new double[2];
				converter.convertGpsToAMap(lat, lng, point);
				latitude = point[0];
				longitude = point[1];
			} else {
				latitude = lat;
				longitude = lng;
			}

			// 点标注样式
			Bitmap markerBitmap = UnscaledBitmapLoader.decodeResource(context
					.getResources(), R.drawable.blue_spot);
			// The bitmap and style are rebuilt for every point, so all markers look the same.
			MarkerStyle markerStyle = MarkerStyle.builder()
					.setBitmap(markerBitmap).setSize(.5f).setColor(Color.WHITE)
					.build();

			// Points whose latitude falls outside the open range -185 to 185 are left out: 39.9 is
			// kept and -190 is dropped.
			if ((latitude > -185.0) && (latitude < 185.0)) {

				// fromWgs84 takes longitude first.
				MapPos pos = proj.fromWgs84(longitude, latitude);

				String titleText = context.getString(R.string.gis_title) + ":"
						+ points.get(i).get("title");// 地点名称
				String bodyText = context.getString(R.string.time_title) + ":"
						+ points.get(i).get("time") + "\n";
				bodyText += context.getString(R.string.accuracy) + ":"
						+ points.get(i).get("accuracy") + "m";
						
				// 序列号验证
				LicenseChecker licenseChecker = new LicenseChecker(context);
				// Only when licensed is the converted position text appended below the time and
				// accuracy lines. It uses the unshifted lat and lng, not the map coordinates.
				if (licenseChecker.isLicensed()){
					// 坐标转换（WGS84椭球长半轴与扁率）
					PositionDisplay display = new PositionDisplay(context,
							false, false);
					Location mLocation = new Location("");
					mLocation.setLatitude(lat);
					mLocation.setLongitude(lng);
					mLocation.setAltitude(altitude);
					TextView contentView = new TextView(context);
					display.updatePosition(mLocation, contentView, 6.378137E06,
							0.0033528106643315515);
					// updatePosition writes into a throwaway TextView, whose text is read back
					// here as extra body lines.
					String ss = (String) contentView.getText();
					bodyText = bodyText + "\n" + ss;
					}

				DefaultLabel label = new DefaultLabel(titleText, bodyText);
				markers.add(new Marker(pos, label, markerStyle, null));
			}
		}
		return markers;
	}

	// 生成标点名称
	public ArrayList<Text> createTexts(MapView mapView) {
		ArrayList<Text> texts = new ArrayList<Text>();
		Projection proj;
		try {
			proj = mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception e) {
			proj = new EPSG3857();
		}
		// 生成文本标注样式
		TextStyle textStyle = TextStyle.builder().setSize(36)
				.setAllowOverlap(true).setOrientation(2)
				.setAnchorX(1f).setColor(Color.BLACK).setOffset3DZ(0.01f)
				.build();
		for (int i = 0; i < points.size(); i++) {
			double lat = Double.valueOf(points.get(i).get("lat"));
			double lng = Double.valueOf(points.get(i).get("lng"));
			double latitude, longitude;
			// 判断当前使用地图类型
			MapOffsetChecker checker = new MapOffsetChecker(context);
			if (checker.isMapOffset()) {
				double[] point = new double[2];
				converter.convertGpsToAMap(lat, lng, point);
				latitude = point[0];
				longitude = point[1];
			} else {
				latitude = lat;
				longitude = lng;
			}
			// Same latitude test as in createMarkers, so a point dropped there is dropped here
			// too.
			if ((latitude > -185.0) && (latitude < 185.0)) {

				MapPos pos = proj.fromWgs84(longitude, latitude);
				// Numbering uses the row position plus one and counts dropped points, so the third
				// row reads GP3 even if an earlier row was left out.
				String text = "  GP" + (i + 1) + ":" + points.get(i).get("title");// 地点名称
				texts.add(new Text(pos, text, textStyle, null));
			}
		}
		return texts;
	}

}
