package com.renvinor.datasources.raster;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renvinor.components.MapTile;
import com.renvinor.components.TileBitmap;
import com.renvinor.projections.Projection;
import com.renvinor.rasterdatasources.RasterDataSource;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Raster tiles read from an MBTiles file: an SQLite database with a tiles table (zoom_level,
 * tile_column, tile_row counted from the bottom, tile_data) and a metadata table (name, value).
 */
public class MBTilesRasterDataSource implements RasterDataSource {
	private final Projection projection;
	private final int minZoom;
	private final int maxZoom;
	private final MBTilesDatabase database;
	private final List<OnChangeListener> listeners = new CopyOnWriteArrayList<OnChangeListener>();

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
		this.projection = projection;
		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
		this.database = new MBTilesDatabase(path, writable);
	}

	public MBTilesDatabase getDatabase() {
		return database;
	}

	@Override
	public TileBitmap loadTile(MapTile tile) {
		byte[] data = database.getTileData(tile.zoom, tile.x, tile.y);
		if (data == null) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		return bitmap != null ? new TileBitmap(bitmap, data) : null;
	}

	@Override
	public Projection getProjection() {
		return projection;
	}

	@Override
	public int getMinZoom() {
		return minZoom;
	}

	@Override
	public int getMaxZoom() {
		return maxZoom;
	}

	@Override
	public void addOnChangeListener(OnChangeListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeOnChangeListener(OnChangeListener listener) {
		listeners.remove(listener);
	}
}
