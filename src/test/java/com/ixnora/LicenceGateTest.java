/*
 * Checks the licence gate: while payment and point spending do not succeed, every LicenseChecker
 * flag, the points check and AppConfig's ad-free flag stay false, and a pay result of 0 passed
 * through PaymentSuccessHandler turns them all on. The payResult listener is shared by both paths:
 * the first test reaches it through PayConnect, and the second calls it directly. Each check
 * builds a new LicenseChecker, so the result comes from stored state rather than from an object
 * held in memory. A third test checks the format of the device code.
 */
package com.ixnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.wanpu.pay.PayConnect;
import com.wanpu.pay.PayResultListener;
import com.xqyy.AppConnect;
import com.xqyy.UpdatePointsNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LicenceGateTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Activates on resCode 0 only, as PayResultHandler does. */
	private final PayResultListener payResult = new PayResultListener() {
		@Override
		public void onPayFinish(Context c, String orderId, int resCode, String resString,
				int payType, float amount, String goodsName) {
			// Recorded before the branch so the unpaid test can prove the payment call really
			// answered, and with a non-zero code.
			lastCode = resCode;
			if (resCode == 0) {
				new PaymentSuccessHandler(context).handle();
			}
		}
	};
	private int lastCode = 0;
	/**
	 * Starts at -1 so the later assertion of 0 shows that one of the two callbacks ran: a reported
	 * total of 0, or the failure branch.
	 */
	private int points = -1;

	private void assertShut() {
		LicenseChecker checker = new LicenseChecker(context);
		assertFalse(checker.isActivated());
		assertFalse(checker.isLicensed());
		assertFalse(checker.isRegistered());
		assertFalse(checker.hasEnoughPoints());
		assertFalse(new AppConfig(context).isAdFree());
	}

	@Test
	public void unpaidAnswersKeepTheGateShut() {
		assertShut();
		PayConnect.getInstance(AppConfig.appId, "waps", context).pay(context, "1", "u", 60f, "g",
				"d", "", payResult);
		AppConnect.getInstance(LicenseChecker.appId, "waps", context).spendPoints(100,
				new UpdatePointsNotifier() {
					@Override
					public void getUpdatePoints(String name, int total) {
						points = total;
					}

					@Override
					public void getUpdatePointsFailed(String error) {
						points = 0;
					}
				});
		// Runs whatever the SDK calls posted to the main looper, so their callbacks have fired
		// before the assertions read lastCode and points.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lastCode != 0);
		assertEquals(0, points);
		assertShut();
	}

	@Test
	public void confirmedPaymentActivates() {
		// Skips the SDK and feeds resCode 0 straight into the listener, so this test covers only
		// what PaymentSuccessHandler stores and what the new checker then reads.
		payResult.onPayFinish(context, "1", 0, "ok", 0, 60f, "g");
		LicenseChecker checker = new LicenseChecker(context);
		assertTrue(checker.isActivated() && checker.isLicensed() && checker.isRegistered()
				&& checker.hasEnoughPoints() && new AppConfig(context).isAdFree());
	}

	@Test
	public void deviceCodeIsStableHex() {
		String code = new LicenseChecker(context).getHardwareCode();
		// The length check comes first so substring(0, 13) cannot throw; Long.parseLong with radix
		// 16 then fails the test on any non-hex character, and 13 hex digits (52 bits) always fit
		// in a long.
		assertTrue(code.length() >= 13);
		assertEquals(code, new LicenseChecker(context).getInfoCode());
		Long.parseLong(code.substring(0, 13), 16);
	}
}
