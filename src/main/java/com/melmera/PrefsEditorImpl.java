/*
 * Buffers puts in a map, where a repeated key keeps its last value. On commit it merges them into
 * the store's values and writes the store's file.
 */
package com.melmera;

import java.util.HashMap;
import java.util.Map;

/** Collects changes and applies them to the store's map, then writes the store's file. */
final class PrefsEditorImpl implements PrefsEditor {
	private final PersistentPrefs prefs;
	private final Map<String, Object> changes = new HashMap<String, Object>();

	PrefsEditorImpl(PersistentPrefs prefs) {
		this.prefs = prefs;
	}

	@Override
	public PrefsEditor putString(String key, String value) {
		changes.put(key, value);
		return this;
	}

	@Override
	public PrefsEditor putLong(String key, long value) {
		changes.put(key, value);
		return this;
	}

	@Override
	public boolean commit() {
		// Under the store's lock, the dirty flag is set before writing and cleared only when the
		// write succeeds.
		synchronized (prefs) {
			prefs.values.putAll(changes);
			changes.clear();
			prefs.setDirty(true);
			boolean written = prefs.commit();
			if (written) {
				prefs.setDirty(false);
			}
			return written;
		}
	}
}
