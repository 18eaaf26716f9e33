package com.melmera;

import java.util.Map;

/** Read side of a preferences store. */
interface PrefsStore {
	long getLong(String key, long defValue);

	String getString(String key, String defValue);

	boolean exists2();

	Map getAll();

	PrefsEditor edit();
}
