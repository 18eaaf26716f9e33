/*
 * Holds preference values in memory and writes them as XML to a file, keeping a backup copy while
 * it writes. Reads and whole-map swaps synchronize on the instance, and getAll hands out a copy.
 * commit first moves the file to its backup, or deletes the file if a backup already exists. It
 * then writes the map and deletes the backup only after a successful close, so a failed write
 * leaves the backup in place.
 */
package com.melmera;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParserException;

final class PersistentPrefs implements PrefsStore {

	private final File file;
	private final File backupFile;
	private final int version;
	Map values;
	WeakHashMap observers;
	private static final Object LOCK = new Object();
	private boolean dirty = false;

	PersistentPrefs(File file, int version, Map values) {
		this.file = file;
		this.backupFile = PrefsFiles.backupFileFor(file);
		this.version = version;
		// A null map starts as an empty HashMap, so the getters never read from null.
		this.values = values == null ? new HashMap() : values;
		this.observers = new WeakHashMap();
	}

	private FileOutputStream openOutputStream(File file) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			// Creates only the immediate parent directory, then retries once; returns null if
			// either step fails.
			if (file.getParentFile().mkdir()) {
				try {
					fos = new FileOutputStream(file);
				} catch (FileNotFoundException e1) {
				}
			}
		}
		return fos;

	}

	private static void closeQuietly(FileOutputStream str) {
		if (str != null) {
			try {
				str.close();
			} catch (IOException e) {
			}
		}
	}

	final boolean commit() {
		if (file.exists()) {
			if (backupFile.exists()) {
				file.delete();
			} else {
				// An existing backup is kept as the last good copy, because the current file may
				// be a partial write.
				if (!file.renameTo(backupFile)) {
					return false;
				}
			}
		}
		FileOutputStream str = null;
		try {
			str = openOutputStream(file);
			if (str != null) {
				MapXmlWriter.writeMap(values, str);
				str.close();
				backupFile.delete();
				return true;
			}
		} catch (XmlPullParserException e) {
			closeQuietly(str);
			if (file.exists()) {
				file.delete();
			}
		} catch (IOException e) {
			closeQuietly(str);
			if (file.exists()) {
				file.delete();
			}
		}
		return false;
	}

	@Override
	public long getLong(String key, long defValue) {
		synchronized (this) {
			// A value of another type stored under this key makes the cast throw
			// ClassCastException.
			Long v = (Long) values.get(key);
			return v != null ? v : defValue;
		}
	}

	@Override
	public String getString(String key, String defValue) {
		synchronized (this) {
			String v = (String) values.get(key);
			return v != null ? v : defValue;
		}
	}

	public void setValues(Map map) {
		if (map == null)
			return;
		synchronized (this) {
			values = map;
		}
	}

	public void setDirty(boolean diry) {
		synchronized (this) {
			dirty = diry;
		}
	}

	@Override
	public boolean exists2() {
		return file != null && new File(file.getAbsolutePath()).exists();
	}

	@Override
	public Map getAll() {
		synchronized (this) {
			return new HashMap(values);
		}
	}

	@Override
	public PrefsEditor edit() {
		return new PrefsEditorImpl(this);
	}

	public boolean isDirty() {
		synchronized (this) {
			return dirty;
		}
	}
}
