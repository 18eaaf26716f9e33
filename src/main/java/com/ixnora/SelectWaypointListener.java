/*
 * Sets the current waypoint from a picker dialog of names. The picked name and its "tb"/"tl"
 * values are written to the preferences file named by tableName, under the keys tableName,
 * tableName+"TB" and tableName+"TL". The text view and the currentWaypoint field are then updated,
 * and dialog 6 is dismissed.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Map;

class SelectWaypointListener implements DialogInterface.OnClickListener
{
	private final String[] names;
	final WayPointManager manager;
	
	SelectWaypointListener(WayPointManager manager, String[] names) {
		this.manager = manager;
		this.names = names;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		String s = this.manager.tableName;
		SharedPreferences innerPrefs = this.manager.getSharedPreferences(s, 0);
		SharedPreferences.Editor editor = innerPrefs.edit();
		editor.putString(this.manager.tableName, names[which]);
		// Entry 0 stores the literal string "null" for both coordinates. Any other entry copies
		// them from the first list row whose title equals the name; if no row matches, TB and TL
		// keep their earlier stored values.
		if (which != 0) {
			for (int i = 0; i < this.manager.listView.getCount(); i++) {
				Map m = (Map) this.manager.listView.getItemAtPosition(i);
				if (m.get("title").equals(names[which])) {
					editor.putString(this.manager.tableName+"TB", (String) m.get("tb"));
					editor.putString(this.manager.tableName+"TL", (String) m.get("tl"));
					break;
				}
			}
		} else {
			editor.putString(this.manager.tableName+"TB", "null");
			editor.putString(this.manager.tableName+"TL", "null");
		}
		editor.commit();
		this.manager.currentWaypointView.setText(names[which]);
		this.manager.currentWaypoint = names[which];
		this.manager.dismissDialog(6);
	}
	
}
