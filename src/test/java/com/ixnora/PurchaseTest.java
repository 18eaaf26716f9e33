package com.ixnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@Test
	public void payIsAnsweredUnpaidAndUnlocksNothing() {
		CZZX czzx = Robolectric.buildActivity(CZZX.class).setup().get();
		czzx.findViewById(R.id.pay_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		FieldToolsTest.click(dialog, DialogInterface.BUTTON_POSITIVE);

		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertFalse(new LicenseChecker(czzx).isActivated());
		assertFalse(new AppConfig(czzx).isAdFree());
	}
}
