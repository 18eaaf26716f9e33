/*
 * Applies the coordinate type picked in RouteManager's dialog 3. It reloads the route list only
 * when the picked position differs from the current type, then dismisses the dialog.
 */
package com.ixnora;

import android.content.DialogInterface;

class CoordTypeSelectListener implements DialogInterface.OnClickListener{

	final RouteManager mg;

	CoordTypeSelectListener(RouteManager mg)
	{
		this.mg=mg;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		String newCoordType=String.valueOf(which);

		if(!newCoordType.equals(mg.coordType)){

			// saveRoutes runs while coordType still holds the old value.
			mg.saveRoutes();
			mg.coordType=newCoordType;
			mg.clearList();
			mg.refreshList();
		}

		mg.dismissDialog(3);
	}

}
