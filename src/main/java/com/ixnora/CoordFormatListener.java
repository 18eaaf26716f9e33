/*
 * Applies the coordinate format picked in dialog 9. It stores the item index in coordFormat, maps
 * indexes 0 to 4 to a display name, shows that name and dismisses the dialog.
 */
package com.ixnora;

import android.content.DialogInterface;

class CoordFormatListener implements android.content.DialogInterface.OnClickListener {
	final ManualAdaptSet adaptSet;

	CoordFormatListener(ManualAdaptSet activity) {
		adaptSet = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		adaptSet.coordFormat = which;
		// An index outside 0 to 4 leaves projectionName unchanged.
		switch (adaptSet.coordFormat) {
		case 0:
			adaptSet.projectionName = "DD.DDDDDDD°";
			break;
		case 1:
			adaptSet.projectionName = "DD°MM.MMM'";
			break;
		case 2:
			adaptSet.projectionName = "DD°MM'SS.S\"";
			break;
		case 3:
			adaptSet.projectionName = "高斯三度带投影";
			break;
		case 4:
			adaptSet.projectionName = "高斯六度带投影";
			break;
		}
		adaptSet.coordFormatText.setText(adaptSet.projectionName);
		adaptSet.dismissDialog(9);
	}
}
