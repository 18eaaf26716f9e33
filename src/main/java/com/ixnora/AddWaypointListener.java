/*
 * Handles the confirm button of an add-waypoint dialog that has a name field and two coordinate
 * fields. An empty field, or a name the manager reports as taken, ends in a long toast and nothing
 * is added. Otherwise it builds a row map, appends it to the manager's waypoints list, refreshes
 * the adapter and passes the same map to insertWaypoint.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class AddWaypointListener implements DialogInterface.OnClickListener
{
	private final EditText nameEdit;
	private final EditText x1Edit;
	private final EditText x2Edit;
	final WayPointManager manager;

	AddWaypointListener(WayPointManager manager, EditText nameEdit, EditText x1Edit, EditText x2Edit)
	{
		this.manager = manager;
		this.nameEdit = nameEdit;
		this.x1Edit = x1Edit;
		this.x2Edit = x2Edit;
	}

	public void onClick(DialogInterface dialog, int which) {

		String tn = this.nameEdit.getText().toString();
		String x1 = this.x1Edit.getText().toString();
		String x2 = this.x2Edit.getText().toString();

		// Only emptiness is tested here, so any non-empty text is accepted as a coordinate.
		if(this.nameEdit.getText().length() < 1 || 
				this.x1Edit.getText().length() < 1 || 
				this.x2Edit.getText().length() < 1) 
		{
			Toast.makeText(
					this.manager, 
					"输入错误，检查参数是否输入正确！！！", 
					Toast.LENGTH_LONG).show();
		}else if (manager.isTitleTaken(tn)) {
			Toast.makeText(
					this.manager, 
					"航点名重复！！！", 
					Toast.LENGTH_LONG).show();
		} else {
			
		// Other classes read these keys. "title" is matched by SelectWaypointListener and copied
		// by WaypointItemClickListener. "positiontype" picks the edit dialog there, which is why
		// it carries the same "坐标格式 " prefix. WaypointListAdapter casts "checked" to Boolean, so
		// that key must be present. For x1 "500000" and x2 "4000000", the row shows "N=500000" and
		// ", E=4000000".
		Map item = new HashMap();
		item.put("title", tn); 
		item.put("positiontype", "坐标格式 " + manager.positionType);
		item.put("tb", "UTM" + x1);
		item.put("tl", "UTM" + x2);
		item.put("x1", x1);
		item.put("x2", "0");
		item.put("x3", "0");
		item.put("y1", x2);
		item.put("y2", "0");
		item.put("y3", "0");
		item.put("posx", "N=" + x1);
		item.put("posy", ", E=" + x2);
		item.put("img", R.drawable.route2_small);
		item.put("checked", Boolean.valueOf(false));
		// The list is changed before notifyDataSetChanged, so the redraw includes the new row.
		this.manager.waypoints.add(item);
		this.manager.adapter.notifyDataSetChanged();

		this.manager.insertWaypoint(item);
		}
	}
}
