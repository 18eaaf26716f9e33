package com.melmera;

/** Write side of a preferences store: changes are kept until commit writes them. */
interface PrefsEditor {
	PrefsEditor putString(String key, String value);

	PrefsEditor putLong(String key, long value);

	boolean commit();
}
