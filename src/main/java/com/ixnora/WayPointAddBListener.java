/*
 * Adds a waypoint entered as an x/y grid coordinate. The click checks the field lengths and
 * rejects a title that isWayPointManager's isTitleTaken reports as taken. It then converts x and y
 * into latitude and longitude strings with CoordConverter, using the earth radius and flattening
 * for the manager's coordType. The resulting map is appended to the manager's waypoints list, the
 * adapter is notified, and insertWaypoint receives the same map.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.belretro.CoordConverter;

import java.util.HashMap;
import java.util.Map;

class WayPointAddBListener implements DialogInterface.OnClickListener {
	final WayPointManager wayPointManager;

	private final EditText nameEditText;
	private final EditText xEditText;
	private final EditText yEditText;

	WayPointAddBListener(WayPointManager wpm, EditText nameEditText,
			EditText xEditText, EditText yEditText) {
		this.wayPointManager = wpm;
		this.nameEditText = nameEditText;
		this.xEditText = xEditText;
		this.yEditText = yEditText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String title = nameEditText.getText().toString();
		String x = xEditText.getText().toString();
		String y = yEditText.getText().toString();

		// Only lengths are checked: a name of at least 1 character, x of 6 to 8 characters and y
		// of 7 to 9. E.g. x "123456" with y "12345678" passes, and the content goes unchanged to
		// the converter.
		if (nameEditText.getText().length() < 1
				|| xEditText.getText().length() < 6
				|| xEditText.getText().length() > 8
				|| yEditText.getText().length() < 7
				|| yEditText.getText().length() > 9) {
			Toast.makeText(wayPointManager, "输入错误，检查参数是否输入正确！！！", 1)
					.show();

		} else {

			// Duplicate names are refused before any conversion, so the list never gains a second
			// entry with the same title through this path.
			if (wayPointManager.isTitleTaken(title)) {
				Toast.makeText(wayPointManager, "航点名重复！！！", 1).show();
			} else {

				Map<String, Object> waypoint = new HashMap<String, Object>();

				CoordConverter CoordConverter = new CoordConverter();

				double earthRadius = wayPointManager.getEarthRadius(wayPointManager.coordType);

				double inverseFlattening = wayPointManager
						.getFlattening(wayPointManager.coordType);

				// 500000 is passed as the last argument to both conversions; toLatitude and
				// toLongitude return strings that are stored as-is.
				String d = CoordConverter.toLatitude(x, y, earthRadius,
						inverseFlattening, 500000);

				String p = CoordConverter.toLongitude(x, y, earthRadius,
						inverseFlattening, 500000);

				// The keys form the row the adapter shows: x2, x3, y2 and y3 are fixed at "0", and
				// posx and posy concatenate into "x=…, y=…".
				waypoint.put("title", title);
				waypoint.put("positiontype", "坐标格式 " + wayPointManager.positionType);
				waypoint.put("tb", d);
				waypoint.put("tl", p);
				waypoint.put("x1", x);
				waypoint.put("x2", "0");
				waypoint.put("x3", "0");
				waypoint.put("y1", y);
				waypoint.put("y2", "0");
				waypoint.put("y3", "0");
				waypoint.put("posx", "x=" + x);
				waypoint.put("posy", ", y=" + y);
				waypoint.put("img", R.drawable.wp);
				waypoint.put("checked", false);
				// The in-memory list and adapter are updated before insertWaypoint, so the row
				// appears even if that later call fails.
				wayPointManager.waypoints.add(waypoint);
				wayPointManager.adapter.notifyDataSetChanged();
				
				wayPointManager.insertWaypoint(waypoint);
			}
		}
	}

}
