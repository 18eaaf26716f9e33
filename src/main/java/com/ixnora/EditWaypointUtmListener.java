/*
 * Saves edits from a two-field waypoint dialog whose coordinates are kept as text. After the
 * emptiness and name checks, it overwrites the selected row. "tb"/"tl" get the values with a "UTM"
 * prefix, x1/y1 get the raw values, and posx/posy get display text. It then refreshes the list,
 * rewrites the stored current waypoint if this row was it, and calls updateWaypoint with the old
 * name.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

class EditWaypointUtmListener implements DialogInterface.OnClickListener
{
	private final EditText nameEdit;
	private final EditText x1Edit;
	private final EditText x2Edit;
	final WayPointManager manager;

	EditWaypointUtmListener(WayPointManager manager, EditText nameEdit, EditText x1Edit, EditText x2Edit)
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

		// Only emptiness is tested, so input such as "abc" is stored as "UTMabc".
		if(this.nameEdit.getText().length() < 1 || 
				this.x1Edit.getText().length() < 1 || 
				this.x2Edit.getText().length() < 1) 
		{
			Toast.makeText(
					this.manager, 
					"输入错误，检查参数是否输入正确！！！", 
					Toast.LENGTH_LONG).show();
		}else if (manager.isTitleTaken(tn) && !tn.equals(manager.firstCoord)) {
			Toast.makeText(
					this.manager, 
					"航点名重复！！！", 
					Toast.LENGTH_LONG).show();
		}else {

			// SimpleAdapter.getItem returns the adapter's own row map, so the puts below change
			// the list data directly; keys not written here, such as "positiontype" and "checked",
			// keep their values.
			HashMap map = (HashMap) manager.adapter.getItem(manager.selectedIndex);

			map.put("title", tn);
			map.put("tb", "UTM" + x1); 
			map.put("tl", "UTM" + x2); 
			map.put("x1", x1); 
			map.put("y1", x2); 
			map.put("posx", "x=" + x1); 
			map.put("posy", ", y=" + x2); 

			this.manager.adapter.notifyDataSetChanged();

			// The match uses the old name; on a match, tableName's preferences get the new name
			// and the "UTM"-prefixed coordinates.
			if(this.manager.firstCoord.equals(this.manager.currentWaypoint))
			{
				String s = this.manager.tableName;
				SharedPreferences innerPrefs = this.manager.getSharedPreferences(s, 0);
				SharedPreferences.Editor editor = innerPrefs.edit();
				editor.putString(this.manager.tableName, tn);
				editor.putString(this.manager.tableName+"TB", (String) map.get("tb"));
				editor.putString(this.manager.tableName+"TL", (String) map.get("tl"));
				editor.commit();
				this.manager.currentWaypoint = tn;
				this.manager.currentWaypointView.setText(manager.currentWaypoint);
			}

			this.manager.updateWaypoint(map ,this.manager.firstCoord);
		}
	}
}
