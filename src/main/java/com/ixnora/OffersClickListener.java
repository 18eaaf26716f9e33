/*
 * Handles a click on a Compass dialog button. With a network available, it sets the dialog's
 * private mShowing field to true through reflection, dismisses the dialog and opens the AppConnect
 * offers screen. Without a network, it sets mShowing to false so the dialog stays up, and shows a
 * "no network" toast.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.Toast;

import com.xqyy.AppConnect;

import java.lang.reflect.Field;

class OffersClickListener implements DialogInterface.OnClickListener {

	final Compass compass;

	OffersClickListener(Compass compass) {
		this.compass = compass;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (compass.isNetworkAvailable()) {
			try {
				// 恢复 mShowing 为 true，使 dismiss() 能真正关闭对话框
				Field showing = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				// If the superclass does not declare mShowing, the exception is printed and
				// dismiss is still called.
				showing.setAccessible(true);
				showing.set(dialog, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			dialog.dismiss();
			AppConnect.getInstance(compass.appContext).showOffers(compass.appContext);
		} else {
			Field field = null;
			try {
				// Only the dialog's direct superclass is searched for mShowing; if the lookup
				// fails, the field is left unchanged.
				field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			Toast.makeText(compass.appContext, "无网络信号", Toast.LENGTH_LONG).show();
		}
	}
}
