package com.ixnora;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * The app's activation state. Every check reads one persisted flag that only a confirmed payment
 * sets (PaymentSuccessHandler), so each is false on a fresh install.
 */
public class LicenseChecker {
	public static String appId = "ixnora";

	static final String PREFS_NAME = "License";
	static final String KEY_ACTIVATED = "activated";

	final Context context;

	public LicenseChecker(Context context) {
		this.context = context;
	}

	public boolean isActivated() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
				.getBoolean(KEY_ACTIVATED, false);
	}

	public boolean isLicensed() {
		return isActivated();
	}

	public boolean isRegistered() {
		return isActivated();
	}

	public boolean hasEnoughPoints() {
		return isActivated();
	}

	/** Stable per-device code: 32 upper-case hex digits. */
	public String getHardwareCode() {
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String source = androidId + Build.MANUFACTURER + Build.MODEL + Build.BOARD;
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
			StringBuilder code = new StringBuilder();
			for (byte b : digest) {
				code.append(String.format("%02X", b & 0xff));
			}
			return code.toString();
		} catch (Exception e) {
			return String.format("%032X", source.hashCode() & 0xffffffffL);
		}
	}

	public String getInfoCode() {
		return getHardwareCode();
	}

	/** Only called after a confirmed payment. */
	static void activate(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(KEY_ACTIVATED, true);
		editor.commit();
	}
}
