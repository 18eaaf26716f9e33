/*
 * Dialog button handler that, when the network is available, closes the dialog and opens the
 * offers screen, and otherwise keeps the dialog open and shows a no-signal toast. It keeps the
 * dialog open by setting the private mShowing flag, declared on the dialog class's superclass,
 * through reflection. The online branch sets that flag back to true first.
 */
package com.ixreno;

import android.content.DialogInterface;
import android.widget.Toast;

import com.xqyy.AppConnect;

import java.lang.reflect.Field;

class NetworkDialogListener implements DialogInterface.OnClickListener{
	final MainMapActivity activity;
	NetworkDialogListener(MainMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.isNetworkAvailable()) {
			try {
				// 恢复 mShowing 为 true，使 dismiss() 能真正关闭对话框
				Field showing = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				showing.setAccessible(true);
				showing.set(dialog, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even if the reflection failed, because that failure is only logged.
			dialog.dismiss();
			AppConnect.getInstance(MainMapActivity.instance).showOffers(MainMapActivity.instance);
		} else {
			// 设置不关闭
			Field field;
			try {
				field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				// With mShowing false, the dismiss that follows the button click treats the dialog
				// as already hidden and leaves it on screen.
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
			Toast.makeText(MainMapActivity.instance, "无网络信号", Toast.LENGTH_LONG).show();
		}
	}
	
}
