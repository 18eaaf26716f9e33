package com.renvinor.datasources.raster;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvinor.components.MapTile;
import com.renvinor.components.TileBitmap;
import com.renvinor.projections.Projection;
import com.renvinor.rasterdatasources.AbstractRasterDataSource;

import java.util.HashMap;

/**
 * Raster tiles read from an MBTiles file: an SQLite database with a tiles table (zoom_level,
 * tile_column, tile_row counted from the bottom, tile_data) and a metadata table (name, value).
 */
public class MBTilesRasterDataSource extends AbstractRasterDataSource {
	private final MBTilesDatabase database;

	/** The MBTiles file, opened read-only unless writable. */
	public static class MBTilesDatabase {
		private final SQLiteDatabase db;

		MBTilesDatabase(String path, boolean writable) {
			db = writable ? SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)
					: SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		}

		/** Names of the file's tables, one per row. */
		public Cursor getTables() {
			return db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? ORDER BY name", new String[] { "table" });
		}

		/** The metadata table as name to value. */
		public HashMap<String, String> getMetadata() {
			HashMap<String, String> metadata = new HashMap<String, String>();
			Cursor c = db.rawQuery("SELECT name, value FROM metadata", null);
			try {
				while (c.moveToNext()) {
					metadata.put(c.getString(0), c.getString(1));
				}
			} finally {
				c.close();
			}
			return metadata;
		}

		/** Lowest and highest zoom level holding tiles. */
		public int[] getZoomRange() {
			Cursor c = db.rawQuery("SELECT MIN(zoom_level), MAX(zoom_level) FROM tiles", null);
			try {
				c.moveToFirst();
				return new int[] { c.getInt(0), c.getInt(1) };
			} finally {
				c.close();
			}
		}

		/** The tile's bytes, or null; y counts from the top as in MapTile. */
		public byte[] getTileData(int zoom, int x, int y) {
			int row = (1 << zoom) - 1 - y;
			Cursor c = db.rawQuery("SELECT tile_data FROM tiles WHERE zoom_level = ? AND tile_column = ? AND tile_row = ?",
					new String[] { Integer.toString(zoom), Integer.toString(x), Integer.toString(row) });
			try {
				return c.moveToFirst() ? c.getBlob(0) : null;
			} finally {
				c.close();
			}
		}
	}

	/** The context is the caller's; the file is opened by its path. */
	public MBTilesRasterDataSource(Projection projection, int minZoom, int maxZoom, String path, boolean writable, Context context) {
		super(projection, minZoom, maxZoom);
		this.database = new MBTilesDatabase(path, writable);
	}

	public MBTilesDatabase getDatabase() {
		return database;
	}

	/** Closes the MBTiles file; call when the data source is no longer used. */
	public void close() {
		database.db.close();
	}

	@Override
	public TileBitmap loadTile(MapTile tile) {
		byte[] data = database.getTileData(tile.zoom, tile.x, tile.y);
		return data != null ? decodeTile(data) : null;
	}
}
