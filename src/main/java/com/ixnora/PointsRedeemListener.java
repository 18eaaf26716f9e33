/*
 * Redeems 100 points from a dialog button. It first sets the dialog's private mShowing field to
 * false through reflection so the dialog stays open. If compass.pointsTotal is at least 100, it
 * asks AppConnect to spend 100 points with Compass as the callback and sets trialCount to -121. It
 * saves that value in the androidkey preferences and, when external storage is mounted, writes a
 * derived value to 1.dat through compass.writeFile. It then restores mShowing and dismisses the
 * dialog. With fewer points it only shows a toast, and the dialog stays open.
 */
package com.ixnora;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import com.xqyy.AppConnect;

import java.io.File;
import java.lang.reflect.Field;

class PointsRedeemListener implements DialogInterface.OnClickListener {
	final Compass compass;

	PointsRedeemListener(Compass compass) {
		this.compass = compass;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 通过反射阻止对话框在点击后自动关闭
		Field field = null;
		try {
			field = dialog
					.getClass()
					.getSuperclass()
					.getDeclaredField(
							"mShowing");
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
		// Exactly 100 points is enough.
		if (compass.pointsTotal >= 100) {
			AppConnect.getInstance(compass.appContext).spendPoints(100,
					compass);

			compass.trialCount = -121;
			SharedPreferences pref = compass.getSharedPreferences(
					"androidkey", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			// Stored as the string "-121" under the key androidkey in the preferences file of the
			// same name.
			editor.putString("androidkey", "-121");
			editor.commit();
			File sdDir = null;
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
			boolean sdCardExist = Environment.getExternalStorageState()
					.equals(Environment.MEDIA_MOUNTED);
			if (sdCardExist) {
				// The .AndroidSys directory under the storage root is created only when 1.dat is
				// not already there.
				File file = new File(sdDir + "/.AndroidSys");
				if (!new File(sdDir + "/.AndroidSys/1.dat").exists()) {
					file.mkdirs();
				}
				try {
					// Writes trialCount times 168, which is -121*168 = -20328, as text.
					compass.writeFile("1.dat", String.valueOf(compass.trialCount * 168));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			try {
				// If the field lookup failed earlier, field is null; the resulting exception is
				// caught and printed, and dismiss still runs.
				field.set(dialog, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			dialog.dismiss();
		} else {
			Toast.makeText(compass.appContext, "积分不够，请下载应用免费获取积分！",
					Toast.LENGTH_LONG).show();

		}
	}
}
