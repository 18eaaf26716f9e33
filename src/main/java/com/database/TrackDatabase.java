/*
 * Stores track fixes in an SQLite file, one table per track named by the caller. open() must come
 * before any other call, because every statement goes through the db field, which is null until
 * open() and again after close(). Tables are made on demand by createTable, and every name passes
 * through quote() before it reaches SQL.
 */
package com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The recorded tracks: one table per track, named "tracker" + the track's name, a row per stored fix.
 */
public class TrackDatabase {
	private static final String DB_NAME = "tracker.db";
	private final Helper helper;
	private SQLiteDatabase db;

	public TrackDatabase(Context context) {
		helper = new Helper(context);
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		if (db != null) {
			db.close();
			db = null;
		}
	}

	/** Table names are user text (spaces, Chinese), so they are always quoted. */
	private static String quote(String table) {
		// Wraps the name in double quotes and doubles any quote inside, so my"trk becomes
		// "my""trk" and cannot end the identifier early.
		return "\"" + table.replace("\"", "\"\"") + "\"";
	}

	public void createTable(String table) {
		// IF NOT EXISTS lets this run on every selection of a track without failing when its table
		// is already there.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(table)
				+ " (time INTEGER, lat TEXT, lng TEXT, alt TEXT, course TEXT, accuracy TEXT,"
				+ " speed TEXT, distance TEXT, isoffset TEXT, type TEXT, name TEXT)");
	}

	/** Names the table that the following inserts and queries use, creating it when missing. */
	public void setTableName(String table) {
		createTable(table);
	}

	public void dropTable(String table) {
		db.execSQL("DROP TABLE IF EXISTS " + quote(table));
	}

	public void renameTable(String oldTable, String newTable) {
		db.execSQL("ALTER TABLE " + quote(oldTable) + " RENAME TO " + quote(newTable));
	}

	public Cursor queryTableNames() {
		// Lists every table in the file, so names of tables not made by createTable can appear
		// here too.
		return db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name", null);
	}

	public Cursor queryTable(String table) {
		return db.rawQuery("SELECT * FROM " + quote(table), null);
	}

	public Cursor queryPoints(String table) {
		return queryTable(table);
	}

	public Cursor query(String table) {
		return queryTable(table);
	}

	public long insertPoint(String table, long time, double lat, double lng, double alt, double course,
			float accuracy, float speed, double distance, String isoffset, String type, String name) {
		ContentValues values = new ContentValues();
		values.put("time", time);
		// Numbers put into the TEXT columns are stored as text under SQLite's column affinity
		// rules, so readers get strings back.
		values.put("lat", lat);
		values.put("lng", lng);
		values.put("alt", alt);
		values.put("course", course);
		values.put("accuracy", accuracy);
		values.put("speed", speed);
		values.put("distance", distance);
		values.put("isoffset", isoffset);
		values.put("type", type);
		values.put("name", name);
		return db.insert(quote(table), null, values);
	}

	public long insert(String table, long time, double lat, double lng, double alt, double course,
			float accuracy, float speed, double distance, String isoffset, String type, String name) {
		return insertPoint(table, time, lat, lng, alt, course, accuracy, speed, distance, isoffset, type, name);
	}

	private static class Helper extends SQLiteOpenHelper {
		Helper(Context context) {
			// Version 1 with empty callbacks means the file starts with no track tables; they
			// appear only through createTable.
			super(context, DB_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
