/*
 * Opens the edit dialog for one waypoint row. A click records the row position in selectedIndex
 * and copies the row's title and coordinate parts into the manager's coordinate fields. It then
 * chooses a dialog id from the row's "positiontype" text.
 */
package com.ixnora;

import android.view.View;

import java.util.HashMap;

class WaypointItemClickListener implements View.OnClickListener
{
	private final HashMap item;
	private final int position;

	WaypointItemClickListener(final WaypointListAdapter adapter, 
			final int position, 
			final HashMap item)
	{
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	public void onClick(View v) 
	{
		this.adapter.manager.selectedIndex = this.position;
		// firstCoord keeps the name before editing. The edit listeners use it to permit an
		// unchanged name, to detect the current waypoint, and as the key for updateWaypoint.
		this.adapter.manager.firstCoord = ((String) this.item.get("title"));
		this.adapter.manager.secondCoord = ((String) this.item.get("x1"));
		this.adapter.manager.fourthCoord = ((String)this.item.get("x2"));
		this.adapter.manager.fifthCoord = ((String)this.item.get("x3"));
		this.adapter.manager.thirdCoord = ((String)this.item.get("y1"));
		this.adapter.manager.sixthCoord = ((String)this.item.get("y2"));
		this.adapter.manager.seventhCoord = ((String)this.item.get("y3"));
		// The row must hold "positiontype": type.equals would throw a NullPointerException if it
		// were absent.
		String type = ((String) this.item.get("positiontype"));

		// Each label is the "坐标格式 " prefix plus a string stored by PositionFormatSelectListener,
		// and an unmatched label falls back to 0. For example, "坐标格式 DD°MM'SS.S\"" yields 2, which
		// opens dialog 12.
		int newType = type.equals("坐标格式 DD.DDDDDDD°") ? 0 : 
			type.equals("坐标格式 DD°MM.MMM'") ? 1 : 
				type.equals("坐标格式 DD°MM'SS.S\"") ? 2 : 
					type.equals("坐标格式 高斯三度带投影") ? 3 : 
						type.equals("坐标格式 高斯六度带投影") ? 4 : 
							type.equals("坐标格式 " + this.adapter.manager.getString(R.string.utm)) ? 5 : 
								0;

		// Each case has its own flag. The first click shows the dialog and sets the flag; later
		// clicks remove it first, so the dialog is created anew instead of reused.
		switch (newType) {
		case 3:
			//弹出编辑航点  高斯三度带
			if (!this.adapter.manager.flagG) {
				this.adapter.manager.showDialog(9);
				this.adapter.manager.flagG = true;
			} else {
				this.adapter.manager.removeDialog(9);
				this.adapter.manager.showDialog(9);
			}

			break;
		case 2:
			//弹出编辑航点 经纬度
			if (!this.adapter.manager.flagK) {
				this.adapter.manager.showDialog(12);
				this.adapter.manager.flagK = true;
			} else {
				this.adapter.manager.removeDialog(12);
				this.adapter.manager.showDialog(12);
			}
			break;
		case 1:
			//弹出编辑航点 经纬度
			if (!this.adapter.manager.flagJ) {
				this.adapter.manager.showDialog(11);
				this.adapter.manager.flagJ = true;
			} else {
				this.adapter.manager.removeDialog(11);
				this.adapter.manager.showDialog(11);
			}
			break;

		case 4:
			//弹出编辑航点  高斯六度带
			if (!this.adapter.manager.flagF) {
				this.adapter.manager.showDialog(8);
				this.adapter.manager.flagF = true;
			} else {
				this.adapter.manager.removeDialog(8);
				this.adapter.manager.showDialog(8);
			}
			break;
		case 5:
			//弹出编辑航点UTM
			if (!this.adapter.manager.flagH) {
				this.adapter.manager.showDialog(14);
				this.adapter.manager.flagH = true;
			} else {
				this.adapter.manager.removeDialog(14);
				this.adapter.manager.showDialog(14);
			}
			break;
		case 0:
			//弹出编辑航点 经纬度
			if (!this.adapter.manager.flagI) {
				this.adapter.manager.showDialog(10);
				this.adapter.manager.flagI = true;
			} else {
				this.adapter.manager.removeDialog(10);
				this.adapter.manager.showDialog(10);
			}
			break;
		}
		
	}

	final WaypointListAdapter adapter;
	
}
