/*
 * Applies a coordinate-format choice. The picked index is stored in positionTypeIndex and mapped
 * to a label in positionType. The label is shown in positionTypeView and saved as
 * "WayPointPositonType" in the app's default preferences file, and then dialog 7 is dismissed.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class PositionFormatSelectListener implements DialogInterface.OnClickListener
{
	final WayPointManager manager;

	PositionFormatSelectListener(WayPointManager manager)
	{
		this.manager = manager;
	}

	public void onClick(DialogInterface dialog, int which) {

		this.manager.positionTypeIndex = which;
		// Indexes 0 to 5 map to six labels. Any other index leaves positionType unchanged, yet it
		// is still shown and saved. WaypointItemClickListener compares row labels against these
		// same strings after the "坐标格式 " prefix.
		switch (this.manager.positionTypeIndex) {
		case 3:
			this.manager.positionType = "高斯三度带投影";
			break;
		case 2:
			this.manager.positionType = "DD°MM'SS.S\"";
			break;
		case 4:
			this.manager.positionType = "高斯六度带投影";
			break;
		case 1:
			this.manager.positionType = "DD°MM.MMM'";
			break;
		case 5:
			this.manager.positionType = this.manager.getString(R.string.utm);
			break;
		case 0:
			this.manager.positionType = "DD.DDDDDDD°";
		}
	
		this.manager.positionTypeView.setText(this.manager.positionType);
		// packageName + "_preferences" is the file Android uses for default shared preferences, so
		// other code reading defaults sees this value.
		String s = this.manager.getPackageName() + "_preferences";
		SharedPreferences innerPrefs = this.manager.getSharedPreferences(s, 0);
		SharedPreferences.Editor editor = innerPrefs.edit();
		editor.putString("WayPointPositonType", this.manager.positionType);
		editor.commit();
		this.manager.dismissDialog(7);
	}
}
