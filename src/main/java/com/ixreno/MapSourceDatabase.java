/*
 * Opens the private MapSouce.db SQLite database and, on first run, seeds a table of preset tile
 * sources and writes the first preset as the selected map in the default preferences. Table
 * creation serves as the first-run test: once the table exists, CREATE TABLE throws, the empty
 * catch swallows it, and neither the inserts nor the preference writes run again. The connection
 * is closed at the end of the constructor in every case.
 */
package com.ixreno;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

public class MapSourceDatabase {
	private static String tableName = "MapSouce";
	private SQLiteDatabase database = null;
	/**
	 * Columns hold the title, a system-preset marker, the tile URL template and the offset label
	 * that MapOffsetChecker compares.
	 */
	final String createTableSql = "CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY,Title TEXT,issys TEXT,url TEXT,isoffset TEXT)";

	public MapSourceDatabase(Context context) {
		database = context.openOrCreateDatabase("MapSouce.db", context.MODE_PRIVATE, null);
		try{
			database.execSQL(createTableSql);
			// URL templates use {x}, {y} and {zoom} placeholders, or {quadkey} for Bing; each
			// preset is labelled as offset or not offset.
			this.insertMapSource("高德地图", "http://webrd01.is.autonavi.com/appmaptile?lang=zh_cn&size=1&scale=1&style=7&x={x}&y={y}&z={zoom}", "偏移地图");
			this.insertMapSource("Google道路地图", "http://mt0.google.cn/vt/lyrs=m@900000000&hl=zh-CN&gl=CN&src=app&x={x}&y={y}&z={zoom}&s=Galileo", "偏移地图");
			this.insertMapSource("Google地形图", "http://mt0.google.cn/vt/lyrs=t@999,r@900000000&hl=zh-CN&gl=CN&src=app&x={x}&y={y}&z={zoom}&s=Galileo", "偏移地图");
			this.insertMapSource("Google卫星地图", "http://mt0.google.cn/vt/lyrs=s@999&hl=zh-CN&gl=CN&src=app&x={x}&y={y}&z={zoom}&s=Galile", "偏移地图");
			this.insertMapSource("Google混合地图", "http://mt0.google.cn/vt/lyrs=s@999,h@900000000&hl=zh-CN&gl=CN&src=app&x={x}&y={y}&z={zoom}&s=Galileo&scale=2", "偏移地图");
			this.insertMapSource("Open Cycle Map", "http://tile.thunderforest.com/cycle/{zoom}/{x}/{y}.png", "无偏移地图");
			this.insertMapSource("Bing Aerial", "http://ecn.t3.tiles.virtualearth.net/tiles/a{quadkey}.jpeg?g=471&mkt=en-US", "无偏移地图");
			this.insertMapSource("MapBox Satellite retina", "http://api.tiles.mapbox.com/v3/" + "renvinor.map-78tlnlmb" + "/{zoom}/{x}/{y}.png", "无偏移地图");			
			// These defaults match the first preset and go to the same preferences file that
			// MapOffsetChecker reads.
			String prefsName = context.getPackageName()+"_preferences";			
			SharedPreferences sp = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);		  		
	  		SharedPreferences.Editor editor= sp.edit();
	  		editor.putString("MapName", "高德地图");
	  		editor.putString("MapSrc", "http://webrd01.is.autonavi.com/appmaptile?lang=zh_cn&size=1&scale=1&style=7&x={x}&y={y}&z={zoom}");
	  		editor.putString("isMapOffset", "偏移地图");
	  		editor.commit();			
		}catch (Exception ex) {
			 
		}finally {
			// Closing in finally runs whether seeding finished or was skipped by the exception.
			database.close();
		}
	}

	/**
	 * Every row inserted here is marked as a system preset; insert returns -1 on failure rather
	 * than throwing, and that result is not checked.
	 */
	private void insertMapSource(String Title, String url,String isoffset) {
		ContentValues cv = new ContentValues();
		cv.put("Title", Title);
		cv.put("issys", "系统预设");
		cv.put("url", url);
		cv.put("isoffset", isoffset);
		database.insert(tableName, null, cv);
	}
}
