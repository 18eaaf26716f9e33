package com.ixnora;

import android.content.Context;

/** Purchase-centre settings: ads are off once the app is activated by a confirmed payment. */
public class AppConfig {
	public static String appId = LicenseChecker.appId;

	/** The purchase channel is open (the dialog is offered); it says nothing about activation. */
	public boolean paid = true;

	final LicenseChecker licenseChecker;

	public AppConfig(Context context) {
		licenseChecker = new LicenseChecker(context);
	}

	public boolean isAdFree() {
		return licenseChecker.isActivated();
	}

	public String getInfo() {
		return licenseChecker.getInfoCode();
	}
}
