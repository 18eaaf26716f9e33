// Stand-in for the billing SDK (outside billing service; not served by a registry).
// There is no payment backend: every pay() answers unpaid (resCode not 0) through the listener.
package com.wanpu.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Keeps one shared instance and ignores appId and channel; pay() posts its unpaid result to the
 * main thread later, and closePayView, confirm and close do nothing.
 */
public class PayConnect {
	public static final int RESULT_UNPAID = -1;

	private static PayConnect instance;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private PayConnect() {
	}

	public static synchronized PayConnect getInstance(Context context) {
		if (instance == null) {
			instance = new PayConnect();
		}
		return instance;
	}

	public static PayConnect getInstance(String appId, String channel, Context context) {
		return getInstance(context);
	}

	public String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public void pay(final Context context, final String orderId, String userId, final float price,
			final String goodsName, String goodsDesc, String notifyUrl,
			final PayResultListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPayFinish(context, orderId, RESULT_UNPAID, "支付未完成", 0, price,
						goodsName);
			}
		});
	}

	public void closePayView(Context context) {
	}

	public void confirm(String orderId, int payType) {
	}

	public void close() {
	}
}
