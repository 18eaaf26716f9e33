/*
 * Loads the rows of a route-point table from the private Param.db database, with the table chosen
 * through the CoordType preference, and turns them into map objects. The constructor fills points
 * with one string map per row, holding the title, position type, true and offset latitude and
 * longitude, posx and posy. It closes the database before returning. The get and create methods
 * then project either the true or the offset coordinates with the map's base-layer projection into
 * positions, markers or text labels, skipping rows whose latitude is out of range. They only read
 * points, so they can be called in any order after construction.
 */
package com.ixreno;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RouteTableStore {
	Context context;
	/**
	 * Static, so every instance shares it and the latest constructor call decides which table
	 * loadRows reads.
	 */
	private static String tableName;
	private SQLiteDatabase database = null;
	/**
	 * Raw list of Map entries whose values are all strings, filled by loadRows. Callers parse the
	 * coordinates back with Double.valueOf.
	 */
	ArrayList points = new ArrayList();
	CoordinateConverter converter;

	// 得到数据库中的所有信息

	RouteTableStore(Context context) {
		this.context = context;
		converter = new CoordinateConverter();
		// Reads the shared-preferences file named after the package plus _preferences. CoordType,
		// defaulting to "1", selects the key Route<CoordType>table, whose value names the table;
		// if that key is absent, the literal default becomes the table name.
		String SHARED_PREFS_NAME = context.getPackageName() + "_preferences";
		SharedPreferences localSharedPreferences2 = context.getSharedPreferences(SHARED_PREFS_NAME, 0);
		String coordType = localSharedPreferences2.getString("CoordType", "1");
		String transType = localSharedPreferences2.getString("TransmitType", "0");
		tableName = localSharedPreferences2.getString("Route" + coordType + "table", "无");
		// CREATE TABLE throws if the table already exists, and the catch still calls loadRows. An
		// existing table is therefore read, and a new one is created and read as empty.
		String createsql = "CREATE TABLE " + tableName
				+ " (_id INTEGER PRIMARY KEY,Title TEXT,positiontype TEXT,tb TEXT,tl TEXT,"
				+ "x1 TEXT,x2 TEXT,x3 TEXT,y1 TEXT,y2 TEXT,y3 TEXT,posx TEXT,posy TEXT)";
		database = context.openOrCreateDatabase("Param.db", Context.MODE_PRIVATE, null);
		try {
			database.execSQL(createsql);
			loadRows();
		} catch (Exception e) {
			loadRows();
		} finally {
			// The database is closed in every case, so later methods work only on the in-memory
			// points list.
			database.close();
		}

	}

	/**
	 * Reads every row and appends one map per row to points; a null or empty cursor leaves points
	 * unchanged. The true position comes from converter.convertFromInput on the tb and tl columns,
	 * with index 0 taken as latitude and index 1 as longitude. The offset position is derived from
	 * it with convertGpsToAMap.
	 */
	private void loadRows() {
		@SuppressWarnings("deprecation")
		Cursor cursor = database.query(tableName, new String[] { "_id", "Title", "positiontype", "tb", "tl", "x1", "x2",
				"x3", "y1", "y2", "y3", "posx", "posy" }, null, null, null, null, null);
		if (cursor == null)
			return;

		if (!cursor.moveToFirst()) {
			cursor.close();
			return;
		}
		do {
			String title = cursor.getString(cursor.getColumnIndex("Title"));
			String positiontype = cursor.getString(cursor.getColumnIndex("positiontype"));
			String t_b = cursor.getString(cursor.getColumnIndex("tb"));
			String t_l = cursor.getString(cursor.getColumnIndex("tl"));

			String posx = cursor.getString(cursor.getColumnIndex("posx"));
			String posy = cursor.getString(cursor.getColumnIndex("posy"));

			Map map = new HashMap();
			map.put("title", title);
			map.put("positiontype", positiontype);
			double[] truepos = new double[2];
			converter.convertFromInput(context, t_b, t_l, truepos);
			map.put("LatTrue", String.valueOf(truepos[0]));
			map.put("LngTrue", String.valueOf(truepos[1]));

			double[] offsetpos = new double[2];
			converter.convertGpsToAMap(truepos[0], truepos[1], offsetpos);

			map.put("LatOffset", String.valueOf(offsetpos[0]));
			map.put("LngOffset", String.valueOf(offsetpos[1]));
			map.put("posx", posx);
			map.put("posy", posy);
			points.add(map);

		} while (cursor.moveToNext());
		cursor.close();
	}

	/**
	 * Returns the projected true positions in row order. Rows whose latitude is not strictly
	 * between -185 and 185 are left out, so list indices need not match indices in points. If
	 * fetching the base layer's projection throws, EPSG3857 is used instead.
	 */
	public ArrayList getTruePositions(MapView mapView) {
		ArrayList truepositions = new ArrayList();
		Projection proj;
		try {
			proj = mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception e) {
			proj = new EPSG3857();
		}

		for (int i = 0; i < points.size(); i++) {
			double lat = Double.valueOf((String) ((Map) points.get(i)).get("LatTrue"));
			double lng = Double.valueOf((String) ((Map) points.get(i)).get("LngTrue"));

			if (lat > -185 && lat < 185) {

				// fromWgs84 takes longitude first.
				MapPos point = proj.fromWgs84(lng, lat);
				truepositions.add(point);

			}
		}
		return truepositions;

	}

	/**
	 * Same as getTruePositions but for the offset coordinates, and it logs each offset latitude as
	 * it goes.
	 */
	public ArrayList getOffsetPositions(MapView mapView) {
		ArrayList offsetpositions = new ArrayList();
		Projection proj;
		try {
			proj = mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception e) {
			proj = new EPSG3857();
		}

		for (int i = 0; i < points.size(); i++) {
			double lat = Double.valueOf((String) ((Map) points.get(i)).get("LatOffset"));
			double lng = Double.valueOf((String) ((Map) points.get(i)).get("LngOffset"));
			Log.e("Lat", (String) ((Map) points.get(i)).get("LatOffset"));
			if (lat > -185 && lat < 185) {

				MapPos poffset = proj.fromWgs84(lng, lat);
				offsetpositions.add(poffset);

			}
		}
		return offsetpositions;

	}

	/**
	 * Builds one marker per row with a valid true latitude, labelled with the title and with posx
	 * followed directly by posy. The icon depends on the row index i, counted over all rows
	 * including skipped ones. Rows 0 to 9 use drawables looked up by name, row 0 giving b_poi_1_hl
	 * and row 9 b_poi_10_hl, and later rows use defaultpicker.
	 */
	public ArrayList createTrueMarkers(MapView mapView) {
		ArrayList markers = new ArrayList();

		Projection proj;
		try {
			proj = mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception e) {
			proj = new EPSG3857();
		}

		for (int i = 0; i < points.size(); i++) {
			double lat = Double.valueOf((String) ((Map) points.get(i)).get("LatTrue"));
			double lng = Double.valueOf((String) ((Map) points.get(i)).get("LngTrue"));

			Bitmap markerBitmap;
			if (i < 10) {
				String bmName = "b_poi_" + String.valueOf(i + 1) + "_hl";
				int resid = context.getResources().getIdentifier(bmName, "drawable", context.getPackageName());
				markerBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), resid);
			} else {
				markerBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.defaultpicker);

			}

			// The bitmap and the style are built for every row, even one that the latitude check
			// then skips.
			MarkerStyle markerStyle = MarkerStyle.builder().setBitmap(markerBitmap).setSize(0.5f).setColor(Color.WHITE)
					.build();
			if (lat > -185 && lat < 185) {
				MapPos point = proj.fromWgs84(lng, lat);
				DefaultLabel label = new DefaultLabel((String) ((Map) points.get(i)).get("title"),
						(String) ((Map) points.get(i)).get("posx") + (String) ((Map) points.get(i)).get("posy"));
				markers.add(new Marker(point, label, markerStyle, null));
			}
		}
		return markers;
	}

	/**
	 * Same as createTrueMarkers but placed at the offset coordinates. Icon numbering follows the
	 * same row index, so the true and offset markers of a row get the same icon.
	 */
	public ArrayList createOffsetMarkers(MapView mapView) {
		ArrayList markers = new ArrayList();

		Projection proj;
		try {
			proj = mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception e) {
			proj = new EPSG3857();
		}

		for (int i = 0; i < points.size(); i++) {
			double lat = Double.valueOf((String) ((Map) points.get(i)).get("LatOffset"));
			double lng = Double.valueOf((String) ((Map) points.get(i)).get("LngOffset"));

			Bitmap markerBitmap;
			if (i < 10) {
				String bmName = "b_poi_" + String.valueOf(i + 1) + "_hl";
				int resid = context.getResources().getIdentifier(bmName, "drawable", context.getPackageName());
				markerBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), resid);
			} else {
				markerBitmap = UnscaledBitmapLoader.decodeResource(context.getResources(), R.drawable.defaultpicker);

			}

			MarkerStyle markerStyle = MarkerStyle.builder().setBitmap(markerBitmap).setSize(0.5f).setColor(Color.WHITE)
					.build();
			if (lat > -185 && lat < 185) {
				MapPos point = proj.fromWgs84(lng, lat);
				DefaultLabel label = new DefaultLabel((String) ((Map) points.get(i)).get("title"),
						(String) ((Map) points.get(i)).get("posx") + (String) ((Map) points.get(i)).get("posy"));
				markers.add(new Marker(point, label, markerStyle, null));
			}
		}
		return markers;
	}

	/**
	 * Builds one text label per row with a valid true latitude, reading "  WP", the one-based row
	 * number, a colon and the title. For example, row index 2 titled Gate gives "  WP3:Gate". The
	 * style is built once and shared by all labels.
	 */
	public ArrayList createTrueLabels(MapView mapView) {
		ArrayList labels = new ArrayList();

		Projection proj;
		try {
			proj = mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception e) {
			proj = new EPSG3857();
		}

		TextStyle style = TextStyle.builder().setSize(36).setAllowOverlap(true).setOrientation(2).setAnchorX(1f)
				.setColor(Color.BLACK).setOffset3DZ(0.01f).build();
		for (int i = 0; i < points.size(); i++) {

			double lat = Double.valueOf((String) ((Map) points.get(i)).get("LatTrue"));
			double lng = Double.valueOf((String) ((Map) points.get(i)).get("LngTrue"));
			if (lat > -185 && lat < 185) {

				MapPos point = proj.fromWgs84(lng, lat);
				String Time = "  WP" + String.valueOf(i + 1) + ":" + (String) ((Map) points.get(i)).get("title");
				Text newText = new Text(point, Time, style, null);
				labels.add(newText);
			}

		}

		return labels;

	}

	/**
	 * Offset counterpart of createTrueLabels. The WP numbers match the true labels because both
	 * count all rows, including skipped ones.
	 */
	public ArrayList createOffsetLabels(MapView mapView) {
		ArrayList labels = new ArrayList();

		Projection proj;
		try {
			proj = mapView.getLayers().getBaseLayer().getProjection();
		} catch (Exception e) {
			proj = new EPSG3857();
		}

		TextStyle style = TextStyle.builder().setSize(36).setAllowOverlap(true).setOrientation(2).setAnchorX(1f)
				.setColor(Color.BLACK).setOffset3DZ(0.01f).build();
		for (int i = 0; i < points.size(); i++) {

			double lat = Double.valueOf((String) ((Map) points.get(i)).get("LatOffset"));
			double lng = Double.valueOf((String) ((Map) points.get(i)).get("LngOffset"));
			if (lat > -185 && lat < 185) {

				MapPos point = proj.fromWgs84(lng, lat);
				String Time = "  WP" + String.valueOf(i + 1) + ":" + (String) ((Map) points.get(i)).get("title");
				Text newText = new Text(point, Time, style, null);
				labels.add(newText);
			}

		}

		return labels;

	}

}
