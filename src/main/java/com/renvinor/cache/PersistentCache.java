/*
 * Stores blobs by id in an SQLite table named tiles, each row with its write time. While no
 * database is open, every call does nothing, returns false or returns null. setPath closes any
 * previous database first; a failed open is logged and leaves the cache off. add replaces any row
 * with the same id and then trims, and trim deletes rows from the oldest write time until the
 * summed blob length fits maxSize. Every public method synchronizes on the instance.
 */
package com.renvinor.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvinor.log.Log;

/**
 * Compressed tile images kept in an SQLite file between runs. Off until a path is set; beyond
 * the size limit (bytes) the oldest tiles are deleted.
 */
public class PersistentCache {
	private SQLiteDatabase db;
	/**
	 * Default limit of 20 MiB.
	 */
	private int maxSize = 20 * 1024 * 1024;

	public synchronized void setPath(String path) {
		if (db != null) {
			db.close();
			db = null;
		}
		if (path == null) {
			return;
		}
		try {
			db = SQLiteDatabase.openOrCreateDatabase(path, null);
			// id is the primary key, so the REPLACE conflict rule in add overwrites an existing
			// row.
			db.execSQL("CREATE TABLE IF NOT EXISTS tiles (id INTEGER PRIMARY KEY, data BLOB, time INTEGER)");
		} catch (RuntimeException e) {
			Log.error("PersistentCache: cannot open " + path + ": " + e.getMessage());
			db = null;
		}
	}

	public synchronized void setSize(int maxSize) {
		this.maxSize = maxSize;
		trim();
	}

	public synchronized void add(long id, byte[] data) {
		if (db == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("data", data);
		// Only add writes time, and get leaves it alone, so eviction follows write age, not use.
		values.put("time", System.currentTimeMillis());
		db.insertWithOnConflict("tiles", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		trim();
	}

	public synchronized boolean contains(long id) {
		if (db == null) {
			return false;
		}
		Cursor c = db.rawQuery("SELECT 1 FROM tiles WHERE id = ?", new String[] { Long.toString(id) });
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public synchronized byte[] get(long id) {
		if (db == null) {
			return null;
		}
		Cursor c = db.rawQuery("SELECT data FROM tiles WHERE id = ?", new String[] { Long.toString(id) });
		try {
			return c.moveToFirst() ? c.getBlob(0) : null;
		} finally {
			c.close();
		}
	}

	/** Removes the ids in [startId, endId). */
	public synchronized void removeRange(long startId, long endId) {
		if (db != null) {
			db.delete("tiles", "id >= ? AND id < ?", new String[] { Long.toString(startId), Long.toString(endId) });
		}
	}

	private void trim() {
		if (db == null) {
			return;
		}
		// SUM over no rows is NULL, so COALESCE turns an empty table into 0.
		Cursor c = db.rawQuery("SELECT COALESCE(SUM(LENGTH(data)), 0) FROM tiles", null);
		long total;
		try {
			total = c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			c.close();
		}
		// Each pass deletes the single row with the smallest time and stops early if the table is
		// empty. Example: limit 100 with rows of 60 (older) and 50 gives 110, so the 60 row goes
		// and 50 remains.
		while (total > maxSize) {
			Cursor oldest = db.rawQuery("SELECT id, LENGTH(data) FROM tiles ORDER BY time LIMIT 1", null);
			try {
				if (!oldest.moveToFirst()) {
					break;
				}
				db.delete("tiles", "id = ?", new String[] { Long.toString(oldest.getLong(0)) });
				total -= oldest.getLong(1);
			} finally {
				oldest.close();
			}
		}
	}
}
