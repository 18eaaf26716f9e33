package com.renvinor.log;

/**
 * Library log, written to the Android log under one tag.
 */
public class Log {
	private static final String TAG = "renvinor";

	public static void debug(String message) {
		android.util.Log.d(TAG, message);
	}

	public static void error(String message) {
		android.util.Log.e(TAG, message);
	}
}
