// Stand-in for the points wall / ad SDK (outside ad service; not served by a registry).
// Nothing can be earned here: the balance is always 0, no points are ever granted, and no ads
// are shown. It stays usable after close().
package com.xqyy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

public class AppConnect {
	private static AppConnect instance;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private AppConnect() {
	}

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public static AppConnect getInstance(String appId, String channel, Context context) {
		return getInstance(context);
	}

	/** Reports the balance later, on the main thread, as the service's answer would come. */
	public void getPoints(final UpdatePointsNotifier notifier) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				notifier.getUpdatePoints("积分", 0);
			}
		});
	}

	/** With a balance of 0 every spend fails. */
	public void spendPoints(final int amount, final UpdatePointsNotifier notifier) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				notifier.getUpdatePointsFailed("积分不足");
			}
		});
	}

	public void showOffers(Context context) {
	}

	public void initPopAd(Context context) {
	}

	public void showPopAd(Context context) {
	}

	public void showBannerAd(Context context, LinearLayout layout) {
	}

	public String getConfig(String key, String defaultValue) {
		return defaultValue;
	}

	public void checkUpdate(Context context) {
	}

	public void close() {
	}
}
