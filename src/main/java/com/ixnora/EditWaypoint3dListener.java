/*
 * Saves edits from a degrees-minutes-seconds waypoint dialog, following the same path as the
 * two-part editor. It validates seven fields, checks the name, and converts both coordinates to
 * decimal. It then rewrites the selected row map, refreshes the list, updates the stored current
 * waypoint when this row was it, and hands the map and the old name to updateWaypoint.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.ixreno.CoordinateConverter;
import com.belretro.CoordConverter;

import java.util.HashMap;

class EditWaypoint3dListener implements DialogInterface.OnClickListener
{
	private final EditText nameEdit;
	private final EditText x1Edit;
	private final EditText x2Edit;
	private final EditText x3Edit;
	private final EditText y1Edit;
	private final EditText y2Edit;
	private final EditText y3Edit;
	private final CheckBox checkBox;
	final WayPointManager manager;

	EditWaypoint3dListener(WayPointManager manager, EditText nameEdit, EditText x1Edit,
			EditText x2Edit, EditText x3Edit,EditText y1Edit, 
			EditText y2Edit, EditText y3Edit, CheckBox checkBox)
	{
		this.manager = manager;
		this.nameEdit = nameEdit;
		this.x1Edit = x1Edit;
		this.x2Edit = x2Edit;
		this.x3Edit = x3Edit;
		this.y1Edit = y1Edit;
		this.y2Edit = y2Edit;
		this.y3Edit = y3Edit;
		this.checkBox = checkBox;
	}

	public void onClick(DialogInterface dialog, int which) {

		String tn = this.nameEdit.getText().toString();
		String x1 = this.x1Edit.getText().toString();
		String x2 = this.x2Edit.getText().toString();
		String x3 = this.x3Edit.getText().toString();
		String y1 = this.y1Edit.getText().toString();
		String y2 = this.y2Edit.getText().toString();
		String y3 = this.y3Edit.getText().toString();

		// The six-argument isNumber runs before any parsing because of short-circuiting. Degrees
		// are bounded to ±90 and ±180, and both minutes and seconds must be below 60. For example,
		// "39", "54", "27.5", "116", "23", "10" passes, but "60" in any minutes or seconds field
		// fails.
		if(this.nameEdit.getText().length() < 1 || 
				this.x1Edit.getText().length() < 1 || 
				this.x2Edit.getText().length() < 1 ||
				this.x3Edit.getText().length() < 1 ||
				this.y1Edit.getText().length() < 1 ||
				this.y2Edit.getText().length() < 1 ||
				this.y3Edit.getText().length() < 1 ||
				!CoordFormatter.isNumber(x1, x2, x3, y1, y2, y3) ||
				Double.valueOf(x1) > 90 ||
				Double.valueOf(x1) <-90 ||
				Double.valueOf(x2) >=60 ||
				Double.valueOf(x3) >=60 ||
				Double.valueOf(y1) >180 ||
				Double.valueOf(y1) <-180 ||
				Double.valueOf(y2) >=60 ||
				Double.valueOf(y3) >=60) 
		{
			Toast.makeText(this.manager, "输入错误，检查参数是否输入正确！！！", Toast.LENGTH_LONG).show();
		}else if (manager.isTitleTaken(tn) && !tn.equals(manager.firstCoord)) {
			Toast.makeText(this.manager, "航点名重复！！！", Toast.LENGTH_LONG).show();
		}else {
			
			HashMap map = (HashMap) manager.adapter.getItem(manager.selectedIndex);
			
			CoordConverter mconv = new CoordConverter();
			// BB and LL hold the typed values as decimals; they feed "tb"/"tl" unless the check
			// box replaces them, and posx/posy use them in every case.
			double BB = mconv.dmsToDecimal(Double.valueOf(x1), Double.valueOf(x2), Double.valueOf(x3), 10);
			double LL = mconv.dmsToDecimal(Double.valueOf(y1), Double.valueOf(y2), Double.valueOf(y3), 10);
			String SBB = String.valueOf(BB);
			String SLL = String.valueOf(LL);
			String gpst =""; 
			// When ticked, the latlon values from reverseAMapOffset become "tb"/"tl", and the
			// display text gets the offsetcoord label appended.
			if (this.checkBox.isChecked()) {
				double[] latlon = new double[2];
				CoordinateConverter conv = new CoordinateConverter();
				conv.reverseAMapOffset(Double.valueOf(SBB),Double.valueOf(SLL), latlon);
				SBB = new StringBuilder().append(latlon[0]).toString();
				SLL = new StringBuilder().append(latlon[1]).toString();
				gpst = "("+this.manager.context.getString(R.string.offsetcoord)+")";
			}
			map.put("title", tn);
			map.put("tb", SBB);
			map.put("tl", SLL);
			map.put("x1", x1);
			map.put("x2", x2);
			map.put("x3", x3);
			map.put("y1", y1);
			map.put("y2", y2);
			map.put("y3", y3);
			map.put("posx", "B="+mconv.formatDms(BB, 1));
			map.put("posy", ", L="+mconv.formatDms(LL,1)+gpst);
			
			this.manager.adapter.notifyDataSetChanged();
			
			// If the edited row is the current waypoint, the name and the "TB"/"TL" entries under
			// tableName are rewritten, and the on-screen name changes to the new one.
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
				this.manager.currentWaypointView.setText(this.manager.currentWaypoint);
			}

			// firstCoord is still the pre-edit name here, so updateWaypoint receives both the
			// changed map and the old key.
			this.manager.updateWaypoint(map, manager.firstCoord);
		}
	}

}
