package com.ixnora;

import android.content.Context;

/** Runs after a confirmed payment (PayResultHandler, resCode 0): persists the activation. */
class PaymentSuccessHandler {
	final Context context;

	PaymentSuccessHandler(Context context) {
		this.context = context;
	}

	void handle() {
		LicenseChecker.activate(context);
	}
}
