/*
 * Wraps AppConnect setup and teardown. The constructor initialises it with LicenseChecker.appId
 * and the given context, and close, via close2, closes that instance.
 */
package com.ixnora;

import android.content.Context;

import com.xqyy.AppConnect;

public class AdsManager {
	Context context;

	public AdsManager(Context context) {
		AppConnect.getInstance(LicenseChecker.appId, "waps", context);
		this.context = context;
	}

	public void close() {
		close2();
	}

	public void close2() {
		AppConnect.getInstance(context).close();
	}
}
